/*
 * Closes the area choosing screen on click. No location result is set, unlike the confirm dialog's
 * path.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class ChooseAreaCloseListener implements View.OnClickListener {
    final ChooseAreaActivity activity;

    ChooseAreaCloseListener(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
