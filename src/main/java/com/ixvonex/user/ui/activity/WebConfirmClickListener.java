/*
 * Button handler for a JavaScript dialog raised by the web page's chrome client. It confirms the
 * pending JsResult so the script gets a positive answer, then dismisses the dialog.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebConfirmClickListener implements DialogInterface.OnClickListener {
    final ActActivity.JsWebChromeClient chromeClient;
    final JsResult jsResult;

    WebConfirmClickListener(ActActivity.JsWebChromeClient jsWebChromeClient, JsResult jsResult) {
        this.chromeClient = jsWebChromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        this.jsResult.confirm();
        dlg.dismiss();
    }
}
