/*
 * Network callback for the district list. It stores the parsed divisions on ChooseAreaActivity,
 * shows them in the first-level list and then calls loadAreas for the first district, so a second
 * request follows straight after this one.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.adapter.TextOptionAdapter;
import com.ixvonex.user.domain.DivisionList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

/**
 * Fills the district list of the city; the first district is highlighted, so its areas are loaded
 * at once.
 */
class ChooseAreaDivisionCallback extends JsonResponseHandler {
    final ChooseAreaActivity activity;

    ChooseAreaDivisionCallback(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        activity.districts = JsonUtil.fromJson(response.toString(), DivisionList.class);
        activity.firstAdapter = new TextOptionAdapter(activity.districts.divisions);
        activity.lv_first_hierarchy.setAdapter(activity.firstAdapter);
        // An empty district list skips loadAreas and leaves the second-level list as it was;
        // without this check, get(0) would throw.
        if (activity.districts.divisions.size() > 0) {
            activity.loadAreas(activity.districts.divisions.get(0));
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
