/*
 * Receives the result of the delete confirmation for one address. Only a confirmed result calls
 * adapter.deleteAddress, and the dialog is dismissed in both cases, after the delete request has
 * been started.
 */
package com.ixvonex.user.adapter;

import android.content.DialogInterface;

import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.ui.view.common.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {

    final AddressAdapter adapter;
    final AddressBook.Address address;

    DeleteConfirmListener(AddressAdapter adapter, AddressBook.Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onResult(DialogInterface dialogInterface, boolean confirmed) {
        if (confirmed) {
            adapter.deleteAddress(address);
        }
        dialogInterface.dismiss();
    }
}
