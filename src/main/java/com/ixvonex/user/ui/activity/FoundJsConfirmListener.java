/*
 * Button handler for the dialog that FoundActivity shows for a JavaScript alert. It confirms the
 * JsResult so the page script continues, and then dismisses the dialog.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class FoundJsConfirmListener implements DialogInterface.OnClickListener {
    final FoundActivity.JsAlertChromeClient client;
    final JsResult result;
    
    FoundJsConfirmListener(final FoundActivity.JsAlertChromeClient client, final JsResult result) {
        this.client = client;
        this.result = result;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        this.result.confirm();
        dialog.dismiss();
    }
}
