/*
 * Handles the city response: the JSON is parsed into a DivisionList, stored on the activity as its
 * cities, and shown in the activity's second list through a new AreaAdapter; the loading indicator
 * is closed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.adapter.AreaAdapter;
import com.ixvonex.user.domain.DivisionList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

/**
 * Fills the city list of the chosen province.
 */
class ProvinceCityAreaCallback extends JsonResponseHandler {
    final ChooseProvinceCityActivity activity;

    ProvinceCityAreaCallback(ChooseProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        // The parsed list replaces the activity's cities field, so code on the activity reads only
        // the latest response.
        activity.cities = JsonUtil.fromJson(response.toString(), DivisionList.class);
        activity.cityAdapter = new AreaAdapter(activity.cities.divisions);
        activity.lv_second_hierarchy.setAdapter(activity.cityAdapter);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
