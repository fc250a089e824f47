/*
 * Returns the tapped area to whoever started the area selection screen. On a list item click, it
 * puts the area's id and name into a result intent with code 306 and then closes the activity.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaSelectActivity activity;

    AreaItemClickListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Clicks before the area list has loaded do nothing. The position indexes the same list
        // that AreaListCallback gives the adapter.
        if (!(activity.areas == null || activity.areas.areas == null)) {
            Intent data = new Intent();
            data.putExtra("area_id", activity.areas.areas.get(position)._id);
            data.putExtra("area_name", activity.areas.areas.get(position).name);
            activity.setResult(306, data);
            activity.finish();
        }
    }
}
