/*
 * Wires the eight view fields of LoginSMSFragment to views by resource id and clears them again.
 * bind() finds each view with findRequiredView and casts it with castView to the field's declared
 * type. If a view is absent or of another type, binding stops with an error naming the field.
 * unbind() nulls the same eight fields.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class LoginSMSFragment$$ViewBinder<T extends LoginSMSFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label spells the field as bt_get_verrifycode, matching the fragment's field name, while
    // the id is bt_get_verifycode.
    view = finder.findRequiredView(source, R.id.bt_get_verifycode, "field 'bt_get_verrifycode'");
    target.bt_get_verrifycode = finder.castView(view, R.id.bt_get_verifycode, "field 'bt_get_verrifycode'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_verifycode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_verifycode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agree'");
    target.tv_user_agree = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agree'");
    // ll_parent is bound as a LinearLayout, and the fragment anchors its voice-code popup to it.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.tv_invite_instruction, "field 'tv_invite_instruction'");
    target.tv_invite_instruction = finder.castView(view, R.id.tv_invite_instruction, "field 'tv_invite_instruction'");
    // The view is cast to the fragment's declared type for this field, TextView.
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'et_invite_code'");
    target.et_invite_code = finder.castView(view, R.id.et_invite_code, "field 'et_invite_code'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind().
    target.bt_get_verrifycode = null;
    target.et_mobile = null;
    target.et_verifycode = null;
    target.btn_submit = null;
    target.tv_user_agree = null;
    target.ll_parent = null;
    target.tv_invite_instruction = null;
    target.et_invite_code = null;
  }
}
