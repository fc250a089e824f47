/*
 * Fetches first-order discount details before the shop screen opens another activity. The discount
 * and the description URL are put into a bundle, and that bundle is attached to the given intent
 * as SUBMITINFO. On finish, the loading view is dismissed and the intent is started for result
 * with request code 112.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class FirstOrderDiscountCallback extends JsonResponseHandler {
    final ShopActivity activity;
    final Intent intent;
    /**
     * There is one bundle per callback. It is filled when data arrives and then attached to the
     * intent.
     */
    Bundle bundle = new Bundle();

    FirstOrderDiscountCallback(ShopActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        int firstOrderDiscount = response.getInt("first_order_discount");
        this.bundle.putInt("first_order_discount", firstOrderDiscount);
        this.bundle.putString("desc_url", response.getString("desc_url"));
        this.intent.putExtra("SUBMITINFO", this.bundle);
    }

    @Override
    protected void onRequestFinish() {
        // The intent is started in the finish step, not in onDataReceived. It carries SUBMITINFO
        // only if data was received first.
        activity.dismissLoading();
        activity.startActivityForResult(this.intent, 112);
    }
}
