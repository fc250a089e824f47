/*
 * Restores full window opacity when the popup closes, then places focus and the soft keyboard
 * according to confirmed. When confirmed, the code field gets them. Otherwise the mobile field
 * gets them, the pending countdown is cancelled and the code button is reset.
 */
package com.ixvonex.user.ui.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginSMSFragment loginSmsFragment;

    PopupDismissListener(LoginSMSFragment loginSMSFragment) {
        this.loginSmsFragment = loginSMSFragment;
    }

    @Override
    public void onDismiss() {
        //弹窗消失，背景透明度恢复
        WindowManager.LayoutParams params = loginSmsFragment.activity.getWindow().getAttributes();
        params.alpha = 1f;
        loginSmsFragment.activity.getWindow().setAttributes(params);

        // confirmed is read only after the popup is gone, so it must be set before the popup is
        // dismissed.
        if (loginSmsFragment.confirmed) {
            //验证码输入框获得焦点
            loginSmsFragment.et_verifycode.requestFocus();
            //自动弹出键盘
            loginSmsFragment.inputMethodManager.showSoftInput(loginSmsFragment.et_verifycode, 0);
        } else {
            //手机号输入框获得焦点
            loginSmsFragment.et_mobile.requestFocus();
            //自动弹出键盘
            loginSmsFragment.inputMethodManager.showSoftInput(loginSmsFragment.et_mobile, 0);
            //停止获取验证码倒计时
            loginSmsFragment.handler.removeCallbacks(loginSmsFragment.countdownRunnable);
            //重置获取验证码按钮
            loginSmsFragment.resetVerifyButton();
        }
    }
}
