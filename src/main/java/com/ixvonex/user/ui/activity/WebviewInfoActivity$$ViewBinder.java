/*
 * ButterKnife view binder for WebviewInfoActivity. bind looks up the back button, the web view and
 * the title view by id and assigns them to the target's fields, and unbind sets the same three
 * fields back to null.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class WebviewInfoActivity$$ViewBinder<T extends WebviewInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView checks the
    // view's type. The quoted field names are the text used in those failure messages.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.wv_user_agreement, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_user_agreement, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.mWebView = null;
    target.tv_title = null;
  }
}
