/*
 * Dialog button handler that confirms a pending JsResult from the web page's JavaScript dialog, so
 * a JS confirm call in the page returns true and its script carries on.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ActJsConfirmListener implements DialogInterface.OnClickListener {
    final ActActivity.JsWebChromeClient chromeClient;
    final JsResult result;

    ActJsConfirmListener(ActActivity.JsWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirms the page's JS dialog. The dialog itself is not dismissed here.
        this.result.confirm();
    }
}
