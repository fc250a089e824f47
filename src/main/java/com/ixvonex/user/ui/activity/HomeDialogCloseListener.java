/*
 * Click handler that dismisses the MaterialDialog given at construction and leaves HomeActivity
 * state as it was. One instance serves one dialog.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class HomeDialogCloseListener implements View.OnClickListener {
    final HomeActivity activity;
    final MaterialDialog dialog;
    
    HomeDialogCloseListener(final HomeActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
