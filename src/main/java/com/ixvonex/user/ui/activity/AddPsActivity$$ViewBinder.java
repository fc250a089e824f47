/*
 * Binds the back button, content input, commit button and remaining-length label of an
 * AddPsActivity by resource id into its fields, and clears them on unbind. Every id is required,
 * and each view is cast to its field's declared type. The package-private fields in AddPsActivity
 * are what make direct assignment from this class possible.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class AddPsActivity$$ViewBinder<T extends AddPsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ib_back_title_ps, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back_title_ps, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.et_content_ps, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content_ps, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.btn_commit_ps, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit_ps, "field 'btn_commit'");
        // The remaining-length label is bound like the others, so AddPsActivity's listeners can
        // update it.
        view = finder.findRequiredView(source, R.id.tv_leftlength_ps, "field 'tv_leftlength'");
        target.tv_leftlength = finder.castView(view, R.id.tv_leftlength_ps, "field 'tv_leftlength'");
    }

    /**
     * The fields are cleared in the same order they were bound, leaving no view references on the
     * activity.
     */
    @Override public void unbind(T target) {
        target.ib_back = null;
        target.et_content = null;
        target.btn_commit = null;
        target.tv_leftlength = null;
    }
}
