/*
 * Cancel button for a JavaScript prompt dialog shown by ActActivity's chrome client. Cancelling
 * the JsPromptResult answers the page's prompt with no value, so the page script can continue.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsCancelClickListener implements DialogInterface.OnClickListener {
    final ActActivity.JsWebChromeClient chromeClient;
    final JsPromptResult promptResult;

    JsCancelClickListener(ActActivity.JsWebChromeClient chromeClient, JsPromptResult promptResult) {
        this.chromeClient = chromeClient;
        this.promptResult = promptResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.promptResult.cancel();
    }
}
