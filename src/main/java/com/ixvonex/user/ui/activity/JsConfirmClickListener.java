/*
 * Button handler for a WebView JavaScript dialog. It confirms the pending JsResult so the page's
 * script gets a positive answer, then dismisses the dialog.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final WebChromeClient chromeClient;
    final JsResult jsResult;

    JsConfirmClickListener(WebChromeClient alertChromeClient, JsResult jsResult) {
        this.chromeClient = alertChromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        this.jsResult.confirm();
        dlg.dismiss();
    }
}
