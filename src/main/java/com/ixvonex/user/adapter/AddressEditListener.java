/*
 * Click handler for one row's edit icon; a tap passes that row's address to the adapter's
 * startEdit, which opens the edit screen with the address fields prefilled.
 */
package com.ixvonex.user.adapter;

import android.view.View;

import com.ixvonex.user.domain.AddressBook;

class AddressEditListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressBook.Address address;

    AddressEditListener(AddressAdapter adapter, AddressBook.Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        adapter.startEdit(address);
    }
}
