/*
 * Turns a tap on a delivery-time row into the activity's result. Today's list has an extra first
 * row ahead of the slots, so its slot indexes are shifted by one, while tomorrow's rows map to
 * slots directly. The label, start, end, day flag and row position are returned with result code
 * 0x135, and then the activity finishes.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

class PreorderScheduleItemClickListener implements AdapterView.OnItemClickListener {
    PreorderScheduleItemClickListener(PreorderScheduleActivity activity) {
        this.activity = activity;
    }

    final PreorderScheduleActivity activity;

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view,
                            final int position,
                            final long id) {
        // Holds one slot's two values, with the start at element 0 and the end at element 1.
        List<Serializable> array;

        final Intent intent = new Intent();
        intent.putExtra("is_today", activity.isToday);
        if (activity.isToday) { // Today.
            if (position == 0) { // The first item: "尽快送达".
                intent.putExtra("preorder_time", "尽快送达");
            }
            else {
                // Each slot is an array viewed as a list. Row 1 maps to slot 0, so tapping row 3
                // reads todaySlots[2] and todayEntries[2].
                array = Arrays.asList(activity.todaySlots.get(position - 1));
                intent.putExtra("preorder_time", activity.todayEntries.get(position - 1));
                intent.putExtra("preorder_start", array.get(0));
                intent.putExtra("preorder_end", array.get(1));
            }
        }
        else { // Tomorrow.
            // Tomorrow has no leading row, so row n uses slot n.
            array = Arrays.asList(activity.tomorrowSlots.get(position));
            intent.putExtra("preorder_time", activity.tomorrowEntries.get(position));
            intent.putExtra("preorder_start", array.get(0));
            intent.putExtra("preorder_end", array.get(1));
        }
        // preorder_index is the raw row position, so for today it is one higher than the slot
        // index.
        intent.putExtra("preorder_index", position);
        // The caller must check for result code 0x135, not RESULT_OK.
        activity.setResult(0x135, intent); // Pass the intent back to parent.
        activity.finish();
    }
}
