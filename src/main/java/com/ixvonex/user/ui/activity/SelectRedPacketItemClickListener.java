/*
 * Handles picking a red packet from SelectRedPacketActivity's list. A disabled packet only
 * explains itself with a toast. A packet worth as much as the bill or more is refused. Any other
 * packet is stored on the activity and returned in a bundle with RESULT_OK before going back.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

class SelectRedPacketItemClickListener implements AdapterView.OnItemClickListener {
    SelectRedPacketItemClickListener(final SelectRedPacketActivity activity) {
        this.activity = activity;
    }

    final SelectRedPacketActivity activity;

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View v,
                            final int position,
                            final long id) {
        // A disabled packet whose status is neither "notstart" nor "notenough" gets no feedback.
        if (!activity.container.IsEnable(position)) {
            if (activity.container.getStatus(position).equals("notstart")) {
                UiUtil.showToastResource(R.string.selredpacket_notstart);
            }
            else if (activity.container.getStatus(position).equals("notenough")) {
                UiUtil.showToastResource(R.string.selredpacket_notenough);
            }
        }
        else if (activity.billMoney <= activity.container.getMoney(position)) {
            UiUtil.showToastResource(R.string.selredpacket_limit);
        }
        else {
            activity.selectedIndex = position;
            // selectedMoney carries the packet amount back under "redPacket_money".
            activity.selectedMoney = activity.container.getMoney(position);
            activity.selectedCode = activity.container.getId(position);
            activity.selectedName = activity.container.getReturnString(position);
            // The launching intent is reused as the result, so any extras it already carried go
            // back along with the four redPacket_ keys.
            final Intent intent = activity.getIntent();
            final Bundle bundle = new Bundle();
            // SelectRedPacketNoneListener writes the same four keys, so callers read one format
            // for a pick and for no pick.
            bundle.putInt("redPacket_index", activity.selectedIndex);
            bundle.putInt("redPacket_money", activity.selectedMoney);
            bundle.putString("redPacket_Id", activity.selectedCode);
            bundle.putString("redPacket_Name", activity.selectedName);
            intent.putExtras(bundle);

            // The result is set before going back so it exists when the activity finishes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    }
}
