/*
 * Binds the web view and the close and refresh labels of an ActActivity by resource id. unbind
 * clears the same fields. Binding fails if any id is missing from the source layout.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class ActActivity$$ViewBinder<T extends ActActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required and then cast to the field's type, so the layout must
        // declare wv_act as a WebView.
        view = finder.findRequiredView(source, R.id.wv_act, "field 'wv_act'");
        target.wv_act = finder.castView(view, R.id.wv_act, "field 'wv_act'");
        view = finder.findRequiredView(source, R.id.tv_close_act, "field 'tv_close'");
        target.tv_close = finder.castView(view, R.id.tv_close_act, "field 'tv_close'");
        view = finder.findRequiredView(source, R.id.tv_refresh_act, "field 'tv_refresh'");
        target.tv_refresh = finder.castView(view, R.id.tv_refresh_act, "field 'tv_refresh'");
    }

    @Override public void unbind(T target) {
        target.wv_act = null;
        target.tv_close = null;
        target.tv_refresh = null;
    }
}
