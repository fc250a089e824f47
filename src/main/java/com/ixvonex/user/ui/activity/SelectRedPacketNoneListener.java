/*
 * Returns "no red packet" to the caller. The selection fields are reset and sent back with
 * RESULT_OK under the same keys a real pick uses, and then the screen closes.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SelectRedPacketNoneListener implements View.OnClickListener {
    SelectRedPacketNoneListener(final SelectRedPacketActivity activity) {
        this.activity = activity;
    }

    final SelectRedPacketActivity activity;

    @Override
    public void onClick(final View v) {
        // A real pick stores its list position, which starts at 0, so -1 marks no selection.
        activity.selectedIndex = -1;
        activity.selectedMoney = 0;
        activity.selectedCode = "";
        activity.selectedName = "";
        final Intent intent = activity.getIntent();
        final Bundle bundle = new Bundle();
        bundle.putInt("redPacket_index", activity.selectedIndex);
        bundle.putInt("redPacket_money", activity.selectedMoney);
        bundle.putString("redPacket_Id", activity.selectedCode);
        bundle.putString("redPacket_Name", activity.selectedName);
        intent.putExtras(bundle);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }
}
