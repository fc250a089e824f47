/*
 * Picks the next step of order submission from the fetched address book. If the address in
 * addrParams is already saved, its area is checked: outside the delivery area the out-of-range
 * dialog opens, inside it the order is submitted. Otherwise the address is saved first. Loading is
 * dismissed when the request ends.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ConfirmOrderAddressCheckCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderAddressCheckCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final AddressBook book = JsonUtil.fromJson(response, AddressBook.class);
        if (book != null && book.addresses.size() > 0) {
            // Addresses are matched on _id against addrParams.getId(). The first match decides and
            // returns, so saveAddress runs only when no address matches.
            for (final AddressBook.Address address : book.addresses) {
                if (address._id.equals(this.activity.addrParams.getId())) {
                    if (!this.activity.isInDeliveryArea(this.activity.addrParams.getAreaId())) {
                        this.activity.showOutOfRangeDialog();
                    }
                    else {
                        this.activity.submitIgnoringRange();
                    }
                    return;
                }
            }
            this.activity.saveAddress();
        }
        else {
            // A null or empty book also leads to saving the address.
            this.activity.saveAddress();
        }
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
