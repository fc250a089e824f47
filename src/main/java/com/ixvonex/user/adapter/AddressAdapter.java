/*
 * Shows a user's saved delivery addresses in a list and routes the edit and delete taps on each
 * row. getItemView binds each row and attaches a new AddressEditListener and AddressDeleteListener
 * holding that row's Address, and they call back into startEdit and confirmDelete. A confirmed
 * delete passes through DeleteConfirmListener to deleteAddress, whose UserApi callback asks the
 * owning MineAddressActivity to reload. The editMode and highlightFirst flags are read only while
 * rows are bound, so a change shows only on rows bound after it.
 */
package com.ixvonex.user.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.ui.activity.MineAddressActivity;
import com.ixvonex.user.ui.activity.NewAddressActivity;
import com.ixvonex.user.ui.view.common.ConfirmDialog;

import java.util.List;

public class AddressAdapter extends BaseListAdapter {

    /**
     * Package-private so AddressDeleteCallback can reach the activity and ask it to reload after a
     * delete.
     */
    MineAddressActivity activity;
    /**
     * Both flags start false and are read only in getItemView.
     */
    private boolean editMode = false;
    private boolean highlightFirst = false;

    public AddressAdapter(MineAddressActivity activity, List<AddressBook.Address> addresses) {
        super(addresses);
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;

        // A row is inflated and its child views cached in a holder tag only when no recycled view
        // is passed; a recycled row reuses the holder it already carries.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = View.inflate(activity, R.layout.listview_address_book, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.editView = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.ll_menu);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // Both branches set the background, because a recycled row may still carry the highlight
        // from the first position.
        if (highlightFirst && position == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.red_left_edge_white_bg);
        } else {
            holder.rootLayout.setBackgroundColor(Color.WHITE);
        }

        // The cast is needed because the base adapter is used without a type argument; every item
        // must be an AddressBook.Address.
        final AddressBook.Address address = (AddressBook.Address) getItems().get(position);
        holder.nameView.setText(address.name);
        holder.mobileView.setText(address.mobile);
        // Area name and detail address are joined by one space, so area X with address Y shows as
        // "X Y".
        holder.addressView.setText(address.area_name + " " + address.address);

        // The menu is shown or hidden on every bind so a recycled row matches the current
        // editMode.
        if (editMode) {
            showMenu(holder);
        } else {
            hideMenu(holder);
        }

        // Listeners are made anew on each bind so each one holds this row's address, replacing
        // those set for the row's earlier position.
        holder.editView.setOnClickListener(new AddressEditListener(this, address));

        holder.deleteView.setOnClickListener(new AddressDeleteListener(this, address));

        return convertView;
    }

    /**
     * Opens NewAddressActivity prefilled with every field of the address; request_code 118 travels
     * only as an extra, and since startActivity is used no result comes back to this adapter.
     */
    void startEdit(AddressBook.Address address) {
        Intent intent = new Intent(activity, NewAddressActivity.class);
        intent.putExtra("request_code", 118);
        intent.putExtra("addr_id", address._id);
        intent.putExtra("area_id", address.area_id);
        intent.putExtra("contact_name", address.name);
        intent.putExtra("contact_mobile", address.mobile);
        intent.putExtra("area_name", address.area_name);
        intent.putExtra("detail_addr", address.address);
        intent.putExtra("building_id", address.building_id);
        intent.putExtra("building_name", address.building_name);
        activity.startActivity(intent);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isHighlightFirst() {
        return highlightFirst;
    }

    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
    }

    private void showMenu(AddressViewHolder holder) {
        holder.menuLayout.setVisibility(View.VISIBLE);
    }

    private void hideMenu(AddressViewHolder holder) {
        holder.menuLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a ConfirmDialog whose DeleteConfirmListener calls deleteAddress only when the user
     * confirms.
     */
    void confirmDelete(AddressBook.Address address) {
        new ConfirmDialog(activity, new DeleteConfirmListener(this, address))
                .setMessage("\u786e\u8ba4\u5220\u9664\u6b64\u9001\u8d27\u5730\u5740?");
    }

    /**
     * On success the callback only calls activity.reloadAddresses(); this adapter's list is not
     * changed here.
     */
    final void deleteAddress(AddressBook.Address address) {
        // Only the address id is sent; the reply arrives later in AddressDeleteCallback.
        UserApi.deleteAddress(address._id, new AddressDeleteCallback(this));
    }

    /**
     * Caches a row's child views so rebinding skips repeated findViewById lookups.
     */
    private class AddressViewHolder {
        LinearLayout rootLayout;
        LinearLayout menuLayout;
        TextView nameView;
        TextView mobileView;
        TextView addressView;
        ImageView editView;
        ImageView deleteView;
    }

}
