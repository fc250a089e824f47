/*
 * Confirm button for a JavaScript prompt dialog from ActActivity's chrome client. The EditText's
 * text is sent back to the page as the prompt's answer.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    final ActActivity.JsWebChromeClient chromeClient;
    final JsPromptResult promptResult;
    final EditText editText;

    JsPromptConfirmListener(ActActivity.JsWebChromeClient chromeClient, JsPromptResult promptResult, EditText editText) {
        this.chromeClient = chromeClient;
        this.promptResult = promptResult;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is clicked, so edits made while the dialog was open are
        // included.
        this.promptResult.confirm(this.editText.getText().toString());
    }
}
