/*
 * Network callback for the area request of ChooseAreaActivity. When data arrives it replaces the
 * activity's areas and its second-level adapter, and when the request finishes it hides the
 * loading indicator.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.adapter.AreaAdapter;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

/**
 * Fills the area list of the chosen district; the names keep the order of areas.areas, which
 * onItemClick indexes by position.
 */
class ChooseAreaAreaCallback extends JsonResponseHandler {
    final ChooseAreaActivity activity;

    ChooseAreaAreaCallback(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        // areas is stored before the adapter is built, so the names on screen and the list used
        // for position lookups come from the same reply.
        activity.areas = JsonUtil.fromJson(response.toString(), AreaList.class);
        activity.secondAdapter = new AreaAdapter(activity.extractNames(activity.areas.areas));
        // Every reply sets a new adapter, which replaces the earlier district's list rather than
        // adding to it.
        activity.lv_second_hierarchy.setAdapter(activity.secondAdapter);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
