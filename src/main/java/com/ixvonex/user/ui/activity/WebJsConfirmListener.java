/*
 * OK button for a JavaScript alert from WebViewActivity's chrome client. Confirming the JsResult
 * lets the page script continue, and then the dialog is dismissed.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebJsConfirmListener implements DialogInterface.OnClickListener {
    final WebViewActivity.JsAlertChromeClient chromeClient;
    final JsResult result;

    WebJsConfirmListener(WebViewActivity.JsAlertChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
        dialog.dismiss();
    }
}
