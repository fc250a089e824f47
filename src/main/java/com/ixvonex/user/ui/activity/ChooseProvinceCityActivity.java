/*
 * Lets the user pick a province in the first list and a city in the second, then opens
 * ChooseAreaActivity for that city with request code 1002. Provinces load on start, and cities
 * load when a different province is tapped, each through a server call whose callback receives
 * this activity. A 300 or 301 result from the area screen is passed back to the caller and this
 * screen closes. The optional current-location entry returns 301 directly.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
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
import com.ixvonex.user.domain.DivisionList;

/**
 * Activity for choosing the province and city.
 */
public class ChooseProvinceCityActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Boolean extra, default false, that decides whether the current-location entry is shown.
     */
    public static final String EXTRA_SHOW_LOCATE_CURRENT = "SHOW_LOCATE_CURRENT";

    @Bind(R.id.lv_first_hierarchy)
    ListView lv_first_hierarchy;
    @Bind(R.id.lv_second_hierarchy)
    ListView lv_second_hierarchy;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.fl_current_location)
    FrameLayout fl_current_location;

    TextOptionAdapter provinceAdapter;
    AreaAdapter cityAdapter;
    DivisionList provinces;
    DivisionList cities;
    private boolean showLocateCurrent;

    @Override
    protected int getLayoutId() {
        // Reuses the two-list layout of ChooseAreaActivity, so the same view ids and binder fields
        // apply.
        return R.layout.activity_choose_area;
    }

    @Override
    protected void initViews() {
        showLocateCurrent = getIntent().getBooleanExtra(EXTRA_SHOW_LOCATE_CURRENT, false);
    }

    @Override
    protected void initData() {
        lv_first_hierarchy.setOnItemClickListener(this);
        lv_second_hierarchy.setOnItemClickListener(this);
        ib_back.setOnClickListener(this);
        fl_current_location.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        fl_current_location.setVisibility(showLocateCurrent ? View.VISIBLE : View.GONE);
        loadProvinces();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_first_hierarchy:
                TextOptionAdapter adapter = (TextOptionAdapter) parent.getAdapter();
                // Tapping the selected province again does nothing, so cities are not reloaded.
                if (position != adapter.getSelectedIndex()) {
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    loadCities((String) adapter.getItems().get(position));
                }
                break;
            case R.id.lv_second_hierarchy:
                AreaAdapter areaAdapter = (AreaAdapter) parent.getAdapter();
                Intent intent = new Intent(this, ChooseAreaActivity.class);
                // The tapped row's text, taken from the city adapter, becomes the city that
                // ChooseAreaActivity loads districts for.
                intent.putExtra(ChooseAreaActivity.EXTRA_CITY, (String) areaAdapter.getItems().get(position));
                startActivityForResult(intent, 1002);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.fl_current_location:
                // Returns 301 with no intent, the same code that is forwarded from the area
                // screen.
                setResult(301);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                // Any code other than 300 or 301, such as backing out of the area screen, keeps
                // this screen open so another city can be picked.
                if (resultCode == 300) {
                    setResult(300, data);
                    finish();
                } else if (resultCode == 301) {
                    setResult(301);
                    finish();
                }
                break;
        }
    }

    private void loadProvinces() {
        showDefaultLoading();
        // Level 0 with no parent name; cities use level 1 with the province name.
        UserApi.searchDivision(null, 0, new ProvinceCityDivisionCallback(this));
    }

    void loadCities(String province) {
        showDefaultLoading();
        UserApi.searchDivision(province, 1, new ProvinceCityAreaCallback(this));
    }
}
