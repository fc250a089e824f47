/*
 * Receives the reply to an address delete and, once data arrives, has the adapter's activity
 * reload the address list.
 */
package com.ixvonex.user.adapter;

import org.json.JSONObject;

import com.ixvonex.user.net.JsonResponseHandler;

class AddressDeleteCallback extends JsonResponseHandler {

    final AddressAdapter adapter;

    AddressDeleteCallback(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onDataReceived(JSONObject data) throws Exception {
        adapter.activity.reloadAddresses();
    }
}
