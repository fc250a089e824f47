/*
 * Handles the response to saving a new address on NewAddressActivity. It shows a success toast,
 * puts the server's id into the submitted AddrParams, and returns them through returnResult. The
 * loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class SaveAddressCallback extends JsonResponseHandler {
    final NewAddressActivity activity;
    final AddrParams addrParams;

    SaveAddressCallback(NewAddressActivity newAddressActivity, AddrParams addrParams) {
        this.activity = newAddressActivity;
        this.addrParams = addrParams;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        UiUtil.showToast("收货地址保存成功");
        // getString throws if _id is missing. The toast has already been shown by then, but no
        // result is returned.
        this.addrParams.setId(json.getString("_id"));
        this.activity.returnResult(this.addrParams);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
