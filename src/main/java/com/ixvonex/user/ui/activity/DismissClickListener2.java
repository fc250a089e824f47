package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final ChooseAreaActivity activity;

    DismissClickListener2(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. The activity stays open and no result is set.
        dialog.dismiss();
    }
}
