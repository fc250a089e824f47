/*
 * Handles one page of the address list for MineAddressActivity, writing straight into the
 * activity's fields. It extends or restarts the addresses list, puts the address whose id equals
 * confirmAddressId first, sets select mode and the manage label, and creates or refreshes the
 * adapter. The activity's offset is the shared paging cursor: it is read to decide whether the
 * page starts a fresh list, and it is advanced at the end.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.adapter.AddressAdapter;
import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class AddressListCallback extends JsonResponseHandler {
    final MineAddressActivity activity;

    AddressListCallback(MineAddressActivity mineAddressActivity) {
        this.activity = mineAddressActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        AddressBook addressBook = JsonUtil.fromJson(json, AddressBook.class);
        // A page shorter than PAGE_SIZE is taken as the last one, so pull-up loading is switched
        // off. For example, with PAGE_SIZE 10 and 7 entries returned, it goes off.
        if (addressBook.addresses.size() < MineAddressActivity.PAGE_SIZE) {
            this.activity.plv_address.setHasMoreData(false);
        }
        // offset counts the entries already loaded; zero means a fresh load, so old entries
        // are dropped first.
        if (this.activity.offset == 0) {
            this.activity.addresses.clear();
        }
        // The confirmed address is taken out of the page and listed first
        AddressBook.Address address = null;
        for (AddressBook.Address addr : addressBook.addresses) {
            if (addr._id.equals(this.activity.confirmAddressId)) {
                address = addr;
                // The loop breaks right after the removal, so the iterator never steps over the
                // changed list.
                addressBook.addresses.remove(addr);
                break;
            }
        }
        if (address != null) {
            this.activity.selectMode = true;
            this.activity.addresses.add(address);
        } else if (this.activity.offset == 0) {
            this.activity.selectMode = false;
        }
        this.activity.addresses.addAll(addressBook.addresses);
        if (this.activity.addresses.size() > 0) {
            this.activity.tv_manager.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_manager.setVisibility(View.GONE);
        }
        // The adapter is built once and then fed the same list again, with the highlight flag
        // refreshed before the items.
        if (this.activity.addressAdapter == null) {
            this.activity.addressAdapter = new AddressAdapter(this.activity, this.activity.addresses);
            this.activity.addressAdapter.setHighlightFirst(this.activity.selectMode);
            this.activity.listView.setAdapter(this.activity.addressAdapter);
        } else {
            this.activity.addressAdapter.setHighlightFirst(this.activity.selectMode);
            this.activity.addressAdapter.setItems(this.activity.addresses);
        }
        // The confirmed entry was taken out of the page, so it is added back to the count. Nine
        // others plus one confirmed entry move the offset by 10.
        this.activity.offset += addressBook.addresses.size() + (address != null ? 1 : 0);
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        // Both pull indicators are closed, whichever direction started the load.
        if (this.activity.plv_address != null) {
            this.activity.plv_address.onPullUpRefreshComplete();
            this.activity.plv_address.onPullDownRefreshComplete();
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
