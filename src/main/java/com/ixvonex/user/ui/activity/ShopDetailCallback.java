/*
 * Applies the shop detail response to the shop screen. Send fees, name, trigger price, bulletin,
 * open hours, open flag and status are copied into activity fields and header views. The screen
 * then loads goods types and refreshes the minimum price hint, the shop status and the selection.
 * On error the loading view is dismissed here. On success it is dismissed later, when
 * GoodsTypesCallback finishes.
 */
package com.ixvonex.user.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.AppLogger;
import com.ixvonex.user.util.PriceUtil;

import org.json.JSONObject;

class ShopDetailCallback extends JsonResponseHandler {
    final ShopActivity activity;

    ShopDetailCallback(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        // In org.json, the getInt, getString and getBoolean calls throw when a key is missing, so
        // a partial response stops before the follow-up calls.
        activity.feesOrder = response.getInt("send_fees");
        activity.shopName = response.getString("name");
        activity.triggerPrice = response.getInt("triger_price");
        activity.tvShopName.setText(activity.shopName);
        activity.tvFees.setText(" 跑腿费 ¥ " + PriceUtil.formatPrice(activity.feesOrder));
        activity.shopNoticeText = response.getString("bulletin_message");
        // The notice is only made visible for a non-empty bulletin. It is
        // never hidden here.
        if (!TextUtils.isEmpty(activity.shopNoticeText)) {
            activity.shopNotice.setVisibility(View.VISIBLE);
            activity.tvShopNoticeContent.setText(activity.shopNoticeText);
        }
        AppLogger.debug(response.toString());
        // The open_time object must have both begin and end. For example, begin 09:00 and end
        // 21:00 give 09:00-21:00.
        activity.shopOpenTime = response.getJSONObject("open_time").getString("begin") + "-"
                + response.getJSONObject("open_time").getString("end");
        activity.shopOpen = response.getBoolean("isopen");
        activity.openStatus = response.getString("status");
        // These calls run only after every field above has been set from the response.
        activity.loadGoodsTypes();
        activity.updateMinPriceHint();
        activity.updateShopStatus();
        activity.restoreSelection();
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
        activity.dismissLoading();
    }
}
