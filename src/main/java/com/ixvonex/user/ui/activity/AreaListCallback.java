/*
 * Handles the area list response for the area selection screen. The JSON is parsed into an
 * AreaList and stored on the activity, where AreaItemClickListener later reads it by position. The
 * list adapter is then created or refilled from it. When the request finishes, the loading view is
 * dismissed.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.adapter.LocationAdapter;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class AreaListCallback extends JsonResponseHandler {
    final AreaSelectActivity activity;

    AreaListCallback(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        // Each response replaces the activity's areas. Later clicks therefore index the newest
        // list.
        activity.areas = JsonUtil.fromJson(response.toString(), AreaList.class);
        // With no areas, the empty label is shown. The adapter is created
        // once, and later responses replace its items.
        if (activity.areas == null || activity.areas.areas.size() <= 0) {
            activity.tv_no_area.setVisibility(View.VISIBLE);
        } else if (activity.adapter == null) {
            activity.adapter = new LocationAdapter(activity, activity.areas.areas);
            activity.lv_area.setAdapter(activity.adapter);
        } else {
            activity.adapter.setItems(activity.areas.areas);
        }
    }

    @Override
    protected void onRequestFinish() {
        // The superclass finish step runs before the loading view is dismissed.
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
