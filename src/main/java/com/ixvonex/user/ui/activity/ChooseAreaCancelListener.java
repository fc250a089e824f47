/*
 * Dialog click handler built with a ChooseAreaActivity; it changes no state on the activity, so
 * the current area choice is kept.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;

class ChooseAreaCancelListener implements DialogInterface.OnClickListener {
    final ChooseAreaActivity activity;

    ChooseAreaCancelListener(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. The activity stays open and no result is set.
        dialog.dismiss();
    }
}
