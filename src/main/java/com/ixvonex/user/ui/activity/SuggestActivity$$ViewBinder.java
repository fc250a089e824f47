/*
 * Binds SuggestActivity's back button, suggestion field, contact field and commit button by id.
 * bind fails if any view is missing or of the wrong type, and unbind clears all four fields to
 * null.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity>
                                                                   implements
                                                                   ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field here has the same name as its resource id, and the description repeats it for
        // error messages.
        View view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.et_suggest, "field 'et_suggest'");
        target.et_suggest = finder.castView(view, R.id.et_suggest,
                "field 'et_suggest'");
        view = finder.findRequiredView(source, R.id.et_contact, "field 'et_contact'");
        target.et_contact = finder.castView(view, R.id.et_contact,
                "field 'et_contact'");
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit'");
        target.bt_commit = finder.castView(view, R.id.bt_commit,
                "field 'bt_commit'");
    }

    @Override
    public void unbind(T target) {
        // Must null the same fields that bind sets; a field added to bind needs a line here.
        target.ib_back = null;
        target.et_suggest = null;
        target.et_contact = null;
        target.bt_commit = null;
    }

}
