/*
 * Handles the province response: the parsed DivisionList is stored on the activity and shown in
 * its first list through a TextOptionAdapter. When at least one province arrives, the first one's
 * cities are requested at once, so the second list fills without a tap. The loading indicator is
 * closed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.adapter.TextOptionAdapter;
import com.ixvonex.user.domain.DivisionList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

/**
 * Fills the province list; the first province is highlighted, so its cities are loaded at once.
 */
class ProvinceCityDivisionCallback extends JsonResponseHandler {
    final ChooseProvinceCityActivity activity;

    ProvinceCityDivisionCallback(ChooseProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        activity.provinces = JsonUtil.fromJson(response.toString(), DivisionList.class);
        activity.provinceAdapter = new TextOptionAdapter(activity.provinces.divisions);
        activity.lv_first_hierarchy.setAdapter(activity.provinceAdapter);
        // An empty province list requests no cities and leaves the second list as it was.
        if (activity.provinces.divisions.size() > 0) {
            activity.loadCities(activity.provinces.divisions.get(0));
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
