/*
 * ButterKnife binder that finds the back button and web view in the activity's layout, assigns
 * them to its fields, and clears them on unbind.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class JoinKKYActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.JoinKKYActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.ib_back_title_joinkky, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back_title_joinkky, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
        target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
    }

    @Override
    public void unbind(T target) {
        target.ib_back = null;
        target.wv_content = null;
    }
}
