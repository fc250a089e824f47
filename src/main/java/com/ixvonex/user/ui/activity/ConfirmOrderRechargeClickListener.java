package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.util.UserPrefs;

import me.drakeet.materialdialog.MaterialDialog;

class ConfirmOrderRechargeClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final MaterialDialog dialog;
    
    ConfirmOrderRechargeClickListener(final ConfirmOrderActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(final View v) {
        // The user id is appended straight after NONOBANK_DEFAULT_URL with no separator. The
        // dialog closes after the web view has been started.
        WebViewActivity.startWebViewForResult(this.activity, ApiUrls.NONOBANK_DEFAULT_URL + UserPrefs.getUserId(), "0\u5143\u4ed8");
        this.dialog.dismiss();
    }
}
