/*
 * Wires the seven view fields of LoginPassFragment to views looked up by resource id, and clears
 * them again. bind() pairs findRequiredView with castView for each field. If a view is missing or
 * has the wrong type, binding stops with an error that names the field. unbind() sets the same
 * seven fields back to null, which drops the fragment's references to those views.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class LoginPassFragment$$ViewBinder<T extends LoginPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view in source and assigns it as the field's declared type. The quoted
    // text only labels the field in failure messages.
    view = finder.findRequiredView(source, R.id.et_mobile_loginpagepass, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile_loginpagepass, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_password_loginpagepass, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password_loginpagepass, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.btn_submit_loginpagepass, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit_loginpagepass, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_resetpass_loginpagepass, "field 'tv_resetpass'");
    target.tv_resetpass = finder.castView(view, R.id.tv_resetpass_loginpagepass, "field 'tv_resetpass'");
    view = finder.findRequiredView(source, R.id.btn_signup_loginpagepass, "field 'btn_signup'");
    target.btn_signup = finder.castView(view, R.id.btn_signup_loginpagepass, "field 'btn_signup'");
    // The two invite views use ids without the _loginpagepass suffix. The SMS login binder looks
    // up these same ids.
    view = finder.findRequiredView(source, R.id.tv_invite_instruction, "field 'tv_invite_instruction'");
    target.tv_invite_instruction = finder.castView(view, R.id.tv_invite_instruction, "field 'tv_invite_instruction'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'et_invite_code'");
    target.et_invite_code = finder.castView(view, R.id.et_invite_code, "field 'et_invite_code'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields that bind() set, in the same order.
    target.et_mobile = null;
    target.et_password = null;
    target.btn_submit = null;
    target.tv_resetpass = null;
    target.btn_signup = null;
    target.tv_invite_instruction = null;
    target.et_invite_code = null;
  }
}
