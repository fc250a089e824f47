/*
 * Loads the order's surprise into OrderDetailActivity.surprise. It opens the color-egg popup
 * unless the type is "none". The loading view is dismissed when the request ends.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.Surprise;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class SurpriseLoadCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    SurpriseLoadCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        this.activity.surprise = JsonUtil.fromJson(json, Surprise.class);
        // PrizeAnimationRunnable later branches on this same stored type, so the field must stay
        // set while the popup is open.
        if (!this.activity.surprise.getType().equals("none")) {
            this.activity.showColorEggPopup();
        }
    }

    @Override
    protected void onRequestFinish() {
        this.activity.dismissLoading();
    }
}
