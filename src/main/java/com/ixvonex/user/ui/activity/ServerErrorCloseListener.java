/*
 * Closes ServerErrorActivity when the view holding this listener is clicked.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class ServerErrorCloseListener implements View.OnClickListener {
    ServerErrorCloseListener(ServerErrorActivity activity) {
        this.activity = activity;
    }

    final ServerErrorActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
