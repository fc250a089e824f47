/*
 * Looks up the confirm button and the error text view by id, casts each one to its field's type
 * and assigns it to the error screen. unbind clears both fields, so the activity no longer
 * references those views.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class ServerErrorActivity$$ViewBinder<T extends ServerErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tv_error_info'");
    target.tv_error_info = finder.castView(view, R.id.tv_error_info, "field 'tv_error_info'");
  }

  @Override public void unbind(T target) {
    target.btn_confirm = null;
    target.tv_error_info = null;
  }
}
