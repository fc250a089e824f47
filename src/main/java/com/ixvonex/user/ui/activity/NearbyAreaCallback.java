/*
 * Fills the nearby-areas list on the location change screen. The parsed AreaList is stored on the
 * activity and a LocationAdapter over its areas is attached. The list height is then adjusted to
 * its rows and the nearby label is shown. The loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class NearbyAreaCallback extends JsonResponseHandler {
    final ChangeLocationActivity activity;

    NearbyAreaCallback(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        activity.areaList = JsonUtil.fromJson(response.toString(), AreaList.class);
        // With zero areas, the list and the label are left as they were.
        if (activity.areaList.areas.size() != 0) {
            activity.lv_nearby.setAdapter(activity.new LocationAdapter(activity.areaList.areas));
            activity.setListViewHeight(activity.lv_nearby);
            activity.tv_nearby.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
