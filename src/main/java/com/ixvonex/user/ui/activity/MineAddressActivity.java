/*
 * Shows the user's address book in a pull-to-refresh list, with a manage mode for editing and a
 * row for adding addresses. Each resume starts a pull refresh. loadPage fetches up to PAGE_SIZE
 * entries starting at an offset and passes the response to AddressListCallback, which receives
 * this activity. When the screen is launched with REQUEST_CODE set to CONFIRM_ORDER it becomes a
 * picker: an item click listener is attached, and pressing back returns result 307 with address
 * fields.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.AddressAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.AddressBook;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineAddressActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Extra key read in initListeners; the value CONFIRM_ORDER turns on picker mode.
     */
    public final static String REQUEST_CODE = "request_code";
    public final static String CONFIRM_ORDER = "confirm_order";
    /**
     * With offset 0, a single loadPage call asks for the first 1000 addresses.
     */
    static final int PAGE_SIZE = 1000;

    @Bind(R.id.plv_address)
    PullToRefreshListView plv_address;

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_manager)
    TextView tv_manager;
    @Bind(R.id.ll_add_address)
    LinearLayout ll_add_address;

    AddressAdapter addressAdapter;
    ListView listView;

    /**
     * reloadAddresses clears this list before fetching from offset 0; onBackPressed in picker mode
     * returns its first entry.
     */
    List<AddressBook.Address> addresses;
    int offset = 0;
    //for confirm order
    private boolean confirmMode = false;
    /**
     * Address id passed in by the caller in picker mode, read from the "confirm_addr_id" extra.
     */
    String confirmAddressId;
    boolean selectMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initViews() {
        addresses = new ArrayList<>();
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        ll_add_address.setOnClickListener(this);

        plv_address.setOnRefreshListener(new MineAddressRefreshListener(this));
    }

    @Override
    protected void initListeners() {
        // listView must be set before the picker branch below attaches its item listener to it.
        listView = plv_address.getRefreshableView();
        listView.setDivider(null);
        // Pull-up loading is off, while scroll-to-bottom loading and pull-down refresh are on.
        plv_address.setPullLoadEnabled(false);
        plv_address.setScrollLoadEnabled(true);
        plv_address.setPullRefreshEnabled(true);

        //init confirm mode
        if (getIntent().getExtras() != null)
        {
            String requestCode = getIntent().getExtras().getString(REQUEST_CODE);
            if (!TextUtils.isEmpty(requestCode) && requestCode.equals(CONFIRM_ORDER)) {
                confirmMode = true;
                tv_title.setText("选择收货地址");
                confirmAddressId = getIntent().getExtras().getString("confirm_addr_id");
                listView.setOnItemClickListener(new MineAddressItemClickListener(this));
            }
        }
    }

    /**
     * Puts eight address fields into the result under addr_* keys, sets result 307 and finishes.
     */
    void returnSelectedAddress(AddressBook.Address addr) {
        Intent ret = new Intent();

        ret.putExtra("addr_id", addr._id);
        ret.putExtra("addr_name", addr.name);
        ret.putExtra("addr_mobile", addr.mobile);
        ret.putExtra("addr_address", addr.address);
        ret.putExtra("addr_area_id", addr.area_id);
        ret.putExtra("addr_area_name", addr.area_name);
        ret.putExtra("addr_building_id", addr.building_id);
        ret.putExtra("addr_building_name", addr.building_name);
        setResult(307, ret);

        finish();
    }

    @Override public void onResume() {
        super.onResume();
        // Starts a pull refresh with no delay on every resume, including after returning from
        // NewAddressActivity or LoginActivity.
        plv_address.doPullRefreshing(true, 0L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_manager:
                // Toggles manage mode; nothing happens until addressAdapter has been set.
                if(addressAdapter != null){
                    if(addressAdapter.isEditMode()){
                        setManageMode(false);
                    } else {
                        setManageMode(true);
                    }
                }
                break;
            case R.id.ll_add_address:
                // Logged-out users are sent to LoginActivity instead of the new-address screen.
                if(checkLoggedIn()){
                    openNewAddress();
                }
                break;
                default:
                    break;
        }
    }

    public void onBackPressed() {
        // In manage mode, back only leaves manage mode; a later back press exits.
        if(addressAdapter != null && addressAdapter.isEditMode()) {
            setManageMode(false);
            return;
        }
        if (confirmMode)
        {
            // Picker mode always sets a result: the first address if there is one, otherwise an
            // empty 307 intent.
            if (addresses.size() > 0)
            {
                returnSelectedAddress(addresses.get(0));
            }
            else
            {
                setResult(307, new Intent());
            }
        }
        super.onBackPressed();
    }

    public void reloadAddresses() {
        // Restarts from offset 0, then stamps the refresh label with the current time in month-day
        // hour:minute form.
        addresses.clear();
        offset = 0;
        loadPage(offset);
        plv_address.setLastUpdatedLabel(currentTimeText());
    }

    private boolean checkLoggedIn() {
        if(!AppConstants.loggedIn){
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void openNewAddress() {
        Intent intent = new Intent(this, NewAddressActivity.class);
        // Uses the same key as REQUEST_CODE, but stores the int 117 under it.
        intent.putExtra("request_code", 117);
        startActivity(intent);
    }

    private String currentTimeText() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    private void setManageMode(boolean isOpen){
        // Does nothing while addressAdapter is null; otherwise it updates the button text, the add
        // row's visibility and the adapter, then redraws the list.
        if(addressAdapter == null) return;
        if(isOpen){
            tv_manager.setText("取消");
            ll_add_address.setVisibility(View.GONE);
            addressAdapter.setEditMode(true);
        } else {
            tv_manager.setText("管理");
            ll_add_address.setVisibility(View.VISIBLE);
            addressAdapter.setEditMode(false);
        }
        addressAdapter.notifyDataSetChanged();
    }

    public void loadPage(int offset) {
        // Every load leaves manage mode first, then shows the loading indicator before the request
        // goes out.
        setManageMode(false);
        showDefaultLoading();
        UserApi.fetchAddresses(PAGE_SIZE, offset, new AddressListCallback(this));
    }
}
