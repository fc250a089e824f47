/*
 * Shows the districts of one city in the first list and the areas of the selected district in the
 * second, then asks for confirmation before entering a tapped area. The city comes from
 * EXTRA_CITY; without it nothing loads. Districts and areas are requested from the server with
 * callbacks that receive this activity, and the dialog's confirm and cancel actions are handled by
 * separate listener classes.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.AreaAdapter;
import com.ixvonex.user.adapter.TextOptionAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.domain.DivisionList;
import com.ixvonex.user.domain.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 */
public class ChooseAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the city name whose districts are listed.
     */
    public static final String EXTRA_CITY = "city";
    @Bind(R.id.lv_first_hierarchy)
    ListView lv_first_hierarchy;
    @Bind(R.id.lv_second_hierarchy)
    ListView lv_second_hierarchy;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.fl_current_location)
    FrameLayout fl_current_location;

    private String city;
    TextOptionAdapter firstAdapter;
    AreaAdapter secondAdapter;
    DivisionList districts;
    /**
     * Read by onItemClick for the second list, so it must be filled before an area row can be
     * tapped.
     */
    AreaList areas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_area;
    }

    @Override
    protected void initViews() {
        city = this.getIntent().getStringExtra(EXTRA_CITY);
    }

    @Override
    protected void initData() {
        lv_first_hierarchy.setOnItemClickListener(this);
        lv_second_hierarchy.setOnItemClickListener(this);
        ib_back.setOnClickListener(new ChooseAreaCloseListener(this));
    }

    @Override
    protected void initListeners() {
        // This screen never offers the current-location entry.
        fl_current_location.setVisibility(View.GONE);
        if (city != null) {
            loadDistricts(city);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_first_hierarchy:
                TextOptionAdapter adapter = (TextOptionAdapter) parent.getAdapter();
                // Tapping the already selected district does nothing, which avoids reloading the
                // same areas.
                if (position != adapter.getSelectedIndex()) {
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    loadAreas((String) adapter.getItems().get(position));
                }
                break;
            case R.id.lv_second_hierarchy:
                // Indexes areas.areas by row position, so the second list's rows must keep the
                // same order as that list.
                showEnterAreaDialog(areas.areas.get(position));
                break;
        }
    }

    private void showEnterAreaDialog(Location location) {
        new AlertDialog
                .Builder(this)
                .setMessage("是否进入该区域")
                .setPositiveButton("进入区域", new LocationConfirmListener(this, location))
                .setNegativeButton("取消", new ChooseAreaCancelListener(this)).show();
    }

    private void loadDistricts(String city) {
        showDefaultLoading();
        // The same call the province screen makes with levels 0 and 1; here it uses level 2 with
        // the city name.
        UserApi.searchDivision(city, 2, new ChooseAreaDivisionCallback(this));
    }

    final void loadAreas(String district) {
        showDefaultLoading();
        UserApi.postLocationWithDivision(null, null, district, new ChooseAreaAreaCallback(this));
    }

    /**
     * Maps locations to their names in the same order; an empty list gives an empty list.
     */
    List<String> extractNames(List<Location> locations) {
        List<String> names = new ArrayList<>();
        for (Location l : locations) {
            names.add(l.name);
        }
        return names;
    }
}
