/*
 * Click handler that sends a tap to MyRedPacketActivity's onBackPressed.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class RedPacketBackListener implements View.OnClickListener {
    final MyRedPacketActivity activity;

    RedPacketBackListener(MyRedPacketActivity myRedPacketActivity) {
        this.activity = myRedPacketActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
