/*
 * Click handler for the help screen's dialog. It places a call to AppConstants.SERVICE_PHONE
 * through PhoneValidator, then dismisses the dialog.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.PhoneValidator;

import me.drakeet.materialdialog.MaterialDialog;

class CallHotlineClickListener implements View.OnClickListener {
    final MineHelpActivity activity;
    final MaterialDialog dialog;

    CallHotlineClickListener(MineHelpActivity mineHelpActivity, MaterialDialog materialDialog) {
        this.activity = mineHelpActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        PhoneValidator.callPhone(this.activity, AppConstants.SERVICE_PHONE);
        this.dialog.dismiss();
    }
}
