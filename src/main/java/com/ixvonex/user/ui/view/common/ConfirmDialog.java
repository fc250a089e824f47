/*
 * Shows a yes/no dialog with a custom layout and reports the choice to a ConfirmCallback. The
 * dialog appears as soon as it is constructed, and the setters change its text afterwards. The
 * click listeners report the choice but do not dismiss the dialog, so the callback receives the
 * dialog in order to close it.
 */
package com.ixvonex.user.ui.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixvonex.user.R;

public class ConfirmDialog {

    public interface ConfirmCallback {
        void onResult(DialogInterface dialog, boolean confirmed);
    }

    private TextView messageView;
    private TextView yesView;
    private TextView noView;
    /**
     * Package-private, like callback, so YesClickListener and NoClickListener can read both when a
     * button is clicked.
     */
    AlertDialog dialog;
    ConfirmCallback callback;

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        super();
        this.callback = callback;
        createDialog(context);
    }

    protected void createDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        initViews();
    }

    private void initViews() {
        // Shown before setContentView because AlertDialog installs its own layout when first
        // created; a custom layout set earlier would be replaced, and findViewById would not find
        // these views.
        dialog.show();
        dialog.setContentView(R.layout.dialog_simple_switch);
        messageView = (TextView) dialog.findViewById(R.id.tv_message);
        yesView = (TextView) dialog.findViewById(R.id.tv_yes);
        noView = (TextView) dialog.findViewById(R.id.tv_no);
        yesView.setOnClickListener(new YesClickListener(this));
        noView.setOnClickListener(new NoClickListener(this));
    }

    public ConfirmDialog setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setCancelable(boolean enable) {
        dialog.setCancelable(enable);
        return this;
    }

    public ConfirmDialog setYesText(String yesText) {
        yesView.setText(yesText);
        return this;
    }

    public ConfirmDialog setNoText(String noText) {
        noView.setText(noText);
        return this;
    }


}
