/*
 * Wires SignupActivity's view fields to the views in its layout, and clears them again. bind looks
 * up each view by resource id in the given source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same eleven fields back to
 * null. The quoted descriptions appear only in the finder's error messages, so they name the Java
 * field even where the id differs, as with ib_back_title and ib_back. Every lookup is required, so
 * a layout lacking any of these ids fails during bind.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

/**
 * The generic bound lets this binder serve SignupActivity or a subclass; fields are assigned
 * directly, so they must stay non-private.
 */
public class SignupActivity$$ViewBinder<T extends SignupActivity>
                                                                 implements
                                                                 ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button field is bound to the ib_back_title id, not to an id named ib_back.
        view = finder.findRequiredView(source, R.id.ib_back_title,
                "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back_title,
                "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.bt_get_verifycode,
                "field 'bt_get_verifycode'");
        target.bt_get_verifycode = finder.castView(view,
                R.id.bt_get_verifycode, "field 'bt_get_verifycode'");

        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile,
                "field 'et_mobile'");

        view = finder.findRequiredView(source, R.id.et_verifycode,
                "field 'et_verifycode'");
        target.et_verifycode = finder.castView(view, R.id.et_verifycode,
                "field 'et_verifycode'");
        view = finder.findRequiredView(source, R.id.et_password,
                "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password,
                "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_passwordagin,
                "field 'et_passwordagin'");
        target.et_passwordagin = finder.castView(view, R.id.et_passwordagin,
                "field 'et_passwordagin'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit,
                "field 'btn_submit'");
        // Field tv_user_agree takes the tv_user_agreement id, and the description names the field
        // so an error points to the Java side.
        view = finder.findRequiredView(source, R.id.tv_user_agreement,
                "field 'tv_user_agree'");
        target.tv_user_agree = finder.castView(view, R.id.tv_user_agreement,
                "field 'tv_user_agree'");
        view = finder.findRequiredView(source, R.id.et_invite_code,
                "field 'et_invite_code'");
        target.et_invite_code = finder.castView(view, R.id.et_invite_code,
                "field 'et_invite_code'");
        view = finder.findRequiredView(source, R.id.tv_invite_instruction,
                "field 'tv_invite_instruction'");
        target.tv_invite_instruction = finder.castView(view,
                R.id.tv_invite_instruction, "field 'tv_invite_instruction'");
        // rl_root is the anchor the activity uses when building its popups, so it must be bound
        // before any popup is shown.
        view = finder.findRequiredView(source, R.id.rl_root,
                "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root,
                "field 'rl_root'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views; any field added to bind
        // needs a matching line here.
        target.ib_back = null;
        target.bt_get_verifycode = null;
        target.et_mobile = null;
        target.et_verifycode = null;
        target.et_password = null;
        target.et_passwordagin = null;
        target.btn_submit = null;
        target.tv_user_agree = null;
        target.et_invite_code = null;
        target.tv_invite_instruction = null;
        target.rl_root = null;
    }

}
