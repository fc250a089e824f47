/*
 * Binds the three views of an AboutKKYActivity by resource id into its public fields, and clears
 * them again on unbind. bind looks up each id as a required view and then casts it to the field's
 * declared type. unbind nulls the same three fields, so the activity keeps no view references
 * after it.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class AboutKKYActivity$$ViewBinder<T extends AboutKKYActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description when the id is missing from
        // source, so a layout without any of these ids fails binding here instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.ib_back_title_aboutkky, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back_title_aboutkky, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.tv_version_aboutkky, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version_aboutkky, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
        target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    }

    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_version = null;
        target.tv_user_agreement = null;
    }
}
