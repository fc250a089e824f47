/*
 * When clicked, opens a web page in WebViewActivity for a result and dismisses the dialog that
 * holds the button. The page URL is ApiUrls.NONOBANK_DEFAULT_URL with the current user id
 * appended.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.util.UserPrefs;

class OrderDetailPayDialogListener implements View.OnClickListener {

    OrderDetailPayDialogListener(final OrderDetailActivity activity, final me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final OrderDetailActivity activity;
    final me.drakeet.materialdialog.MaterialDialog dialog;

    @Override
    public void onClick(final View v) {
        // The page is started for a result, so its outcome returns to OrderDetailActivity.
        WebViewActivity.startWebViewForResult(activity, ApiUrls.NONOBANK_DEFAULT_URL + UserPrefs.getUserId(), "0元付");
        dialog.dismiss();
    }

}
