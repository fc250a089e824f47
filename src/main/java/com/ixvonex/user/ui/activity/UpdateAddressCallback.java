/*
 * Handles the response to updating an existing address on NewAddressActivity. The response body is
 * not read. After a success toast, the same AddrParams that were sent go back through
 * returnResult, and the loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class UpdateAddressCallback extends JsonResponseHandler {
    final NewAddressActivity activity;
    final AddrParams addrParams;

    UpdateAddressCallback(NewAddressActivity newAddressActivity, AddrParams addrParams) {
        this.activity = newAddressActivity;
        this.addrParams = addrParams;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        UiUtil.showToast("收货地址保存成功");
        this.activity.returnResult(this.addrParams);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
