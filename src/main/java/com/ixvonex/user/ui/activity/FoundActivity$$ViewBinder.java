/*
 * Finds the web view and back button of the discover screen by id, casts each to its field type
 * and stores it on the FoundActivity target. unbind clears both fields again, and bind fails if
 * either view is missing from the layout.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class FoundActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.FoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
  }

  @Override public void unbind(T target) {
    target.wv_content = null;
    target.ib_back = null;
  }
}
