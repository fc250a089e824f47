/*
 * Click handler for one row's delete icon; it holds that row's address and only asks the adapter
 * to confirm, so a tap alone removes nothing.
 */
package com.ixvonex.user.adapter;

import android.view.View;

import com.ixvonex.user.domain.AddressBook;

class AddressDeleteListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressBook.Address address;

    AddressDeleteListener(AddressAdapter adapter, AddressBook.Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmDelete(address);
    }
}
