/*
 * Binds UserAgreementActivity's back button and web view fields to views looked up by id in the
 * source, then clears them on unbind.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source.
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.wv_user_agreement, "field 'mWebView'"), R.id.wv_user_agreement, "field 'mWebView'");
  }

  /**
   * Nulling both fields stops the activity from keeping the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.mWebView = null;
  }
}
