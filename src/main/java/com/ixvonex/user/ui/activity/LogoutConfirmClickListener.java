/*
 * Confirms logout from MyAccountActivity. It clears stored user data, sets result code 305, marks
 * AppConstants as logged out, closes the dialog and leaves the screen.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.UserPrefs;

import me.drakeet.materialdialog.MaterialDialog;

class LogoutConfirmClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final MaterialDialog dialog;

    LogoutConfirmClickListener(MyAccountActivity myAccountActivity, MaterialDialog materialDialog) {
        this.activity = myAccountActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.clearUserData(this.activity.activityContext);
        this.activity.setResult(305, new Intent());
        AppConstants.loggedIn = false;
        this.dialog.dismiss();
        // setResult comes before onBackPressed so the result is already in place when the activity
        // finishes.
        this.activity.onBackPressed();
    }
}
