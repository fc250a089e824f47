/*
 * Hands the tapped address to MineAddressActivity.returnSelectedAddress.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MineAddressItemClickListener implements AdapterView.OnItemClickListener {
    final MineAddressActivity activity;
    
    MineAddressItemClickListener(final MineAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Taps with no list loaded, or at a position equal to or beyond addresses.size(), do
        // nothing. For example, with 3 addresses a tap at position 3 is ignored.
        if (this.activity.addresses != null && this.activity.addresses.size() > position) {
            this.activity.returnSelectedAddress(this.activity.addresses.get(position));
        }
    }
}
