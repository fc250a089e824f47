/*
 * Shows a list of areas to choose from. initData wires the back button. initListeners attaches the
 * item click listener and then requests the list through UserApi, and AreaListCallback receives
 * the result with this activity. EXTRA_AREA_ID and EXTRA_AREA_NAME are public keys for passing an
 * area id and name.
 */
package com.ixvonex.user.ui.activity;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.LocationAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.domain.AreaList;

public class AreaSelectActivity extends BaseActivity {

    public static final String EXTRA_AREA_ID = "area_id";
    public static final String EXTRA_AREA_NAME = "area_name";

    LocationAdapter adapter;
    AreaList areas;
    @Bind(R.id.lv_area)
    ListView lv_area;
    @Bind(R.id.tv_no_area)
    TextView tv_no_area;
    @Bind(R.id.ib_back)
    ImageButton ib_back;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new AreaSelectCloseListener(this));
    }

    @Override
    protected void initListeners() {
        // The item listener is attached before loading starts, so the rows are clickable as soon
        // as the callback fills the list.
        lv_area.setOnItemClickListener(new AreaItemClickListener(this));
        loadAreas();
    }

    private void loadAreas() {
        // The loading indicator is shown before the request is sent, so it is visible for the
        // whole time the call is pending.
        showDefaultLoading();
        UserApi.postCurrentLocation(new AreaListCallback(this));
    }

}
