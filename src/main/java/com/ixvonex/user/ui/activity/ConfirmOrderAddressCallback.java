/*
 * Handles the address-book reply on the order confirmation screen. It parses the JSON into an
 * AddressBook, stores the result on the activity and passes it to applyAddressBook. When the
 * request ends, the base finish step runs first and then the loading indicator is dismissed.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ConfirmOrderAddressCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderAddressCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        this.activity.addressBook = JsonUtil.fromJson(response, AddressBook.class);
        this.activity.applyAddressBook(this.activity.addressBook);
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
