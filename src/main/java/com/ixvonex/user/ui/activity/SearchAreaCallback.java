/*
 * Shows area search results on the location change screen. The parsed areas go into the activity's
 * locations list, and one LocationAdapter is built over that list on the first response. Later
 * responses refill the same list in place and notify the adapter.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class SearchAreaCallback extends JsonResponseHandler {
    final ChangeLocationActivity activity;

    SearchAreaCallback(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        AreaList areaList = JsonUtil.fromJson(response.toString(), AreaList.class);
        // A null result or null areas leaves the list and the label unchanged.
        if (areaList != null && areaList.getAreas() != null) {
            if (activity.locations == null) {
                // On the first response, the parsed list itself becomes locations, so the adapter
                // and the activity share one list.
                activity.locations = areaList.getAreas();
            } else {
                // Clearing and refilling keeps the list object the adapter holds. Assigning a new
                // list would leave the adapter showing old rows.
                activity.locations.clear();
                activity.locations.addAll(areaList.getAreas());
            }
            if (activity.searchAdapter == null) {
                activity.searchAdapter = activity.new LocationAdapter(activity.locations);
                activity.lv_search.setAdapter(activity.searchAdapter);
            } else {
                activity.searchAdapter.notifyDataSetChanged();
            }
            // Empty results show the no-result label, and otherwise it is hidden.
            if (activity.locations.size() == 0) {
                activity.tv_no_result.setVisibility(View.VISIBLE);
            } else {
                activity.tv_no_result.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
    }
}
