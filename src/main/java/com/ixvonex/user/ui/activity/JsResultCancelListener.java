/*
 * Cancels a pending JavaScript dialog from the web view when the dialog button wired to this
 * listener is clicked.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultCancelListener implements DialogInterface.OnClickListener {

    JsResultCancelListener(final ActActivity.JsWebChromeClient owner, final JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    final ActActivity.JsWebChromeClient owner;
    final JsResult result;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // On the page, a confirm() call then returns false.
        result.cancel();
    }

}
