/*
 * Builds and shows a confirmation dialog on every click; LogoutConfirmClickListener and
 * CancelDialogClickListener each receive both the activity and this dialog.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Logout button; asks for confirmation before the user data is cleared.
 */
class LogoutClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    LogoutClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created for each click, so nothing carries over from an earlier one.
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.setTitle("提示").setMessage("确定要退出登录吗？");
        dialog.setPositiveButton("确定", new LogoutConfirmClickListener(activity, dialog));
        dialog.setNegativeButton("取消", new CancelDialogClickListener(activity, dialog));
        dialog.show();
    }
}
