/*
 * Lets the user switch area by tapping a nearby area loaded from the server, a past choice kept in
 * LocationDao, or a keyword search result. Focus on the search box swaps the default scroll view
 * for the search list, and every text change sends a server search. A tapped Location is added to
 * history and returned with result code 300 under the extra "location"; the current-location block
 * returns 301. Manual choice goes through ChooseProvinceCityActivity with request code 1001, and
 * its 300 or 301 result is forwarded unchanged.
 */
package com.ixvonex.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.database.dao.LocationDao;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.domain.Location;
import com.ixvonex.user.ui.view.EditTextPreIme;

import java.util.List;

/**
 * 切换区域页面
 */

public class ChangeLocationActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.et_search)
    EditTextPreIme et_search;
    @Bind(R.id.fl_current_location)
    FrameLayout fl_current_location;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.lv_history)
    ListView lv_history;
    @Bind(R.id.lv_nearby)
    ListView lv_nearby;
    @Bind(R.id.lv_search)
    ListView lv_search;
    @Bind(R.id.sv_default)
    ScrollView sv_default;
    @Bind(R.id.tv_delete_history)
    TextView tv_delete_history;
    @Bind(R.id.tv_history)
    TextView tv_history;
    @Bind(R.id.tv_manual_choose)
    TextView tv_manual_choose;
    @Bind(R.id.tv_nearby)
    TextView tv_nearby;
    @Bind(R.id.tv_no_result)
    TextView tv_no_result;

    AreaList areaList;
    /**
     * Search result list; when set, it is emptied in place so searchAdapter sees the change.
     */
    List<Location> locations;
    LocationAdapter searchAdapter;
    /**
     * Created in initViews and nulled in onDestroy. loadHistory and the click handlers use it, so
     * initViews must run first.
     */
    private LocationDao history;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_loation;
    }

    @Override
    protected void initViews() {
        history = new LocationDao(this);
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        et_search.setOnFocusChangeListener(this);
        et_search.addTextChangedListener(this);
        fl_current_location.setOnClickListener(this);
        lv_search.setOnItemClickListener(this);
        lv_nearby.setOnItemClickListener(this);
        lv_history.setOnItemClickListener(this);
        tv_delete_history.setOnClickListener(this);
        tv_manual_choose.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Nearby areas arrive later through NearbyAreaCallback, while history is read directly
        // from the store.
        loadCurrentLocation();
        loadHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_manual_choose:
                Intent chooseIntent = new Intent(this, ChooseProvinceCityActivity.class);
                // The current-location entry is hidden on the province screen because this screen
                // has its own.
                chooseIntent.putExtra(ChooseProvinceCityActivity.EXTRA_SHOW_LOCATE_CURRENT, false);
                startActivityForResult(chooseIntent, 1001);
                break;
            case R.id.tv_delete_history:
                // Hides the whole history section; nothing in this class shows it again while the
                // screen is open.
                history.clearLocations();
                tv_history.setVisibility(View.GONE);
                tv_delete_history.setVisibility(View.GONE);
                lv_history.setVisibility(View.GONE);
                break;
            case R.id.fl_current_location:
                // 301 carries an intent with no extras, unlike 300.
                setResult(301, new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The search list shows only while the box has focus; losing focus also hides the
        // no-result notice.
        sv_default.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        lv_search.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (!hasFocus) {
            tv_no_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so "  ab " searches for "ab" and "   " counts as empty.
        String searchString = s.toString().trim();
        if (!TextUtils.isEmpty(searchString)) {
            searchLocation(searchString);
        } else {
            // Either may still be null, so clearing is skipped in that case; the notice shows for
            // empty input regardless.
            if (locations != null && searchAdapter != null) {
                locations.clear();
                searchAdapter.notifyDataSetChanged();
            }
            tv_no_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the tapped list's own adapter, so one handler serves the search, nearby and
        // history lists.
        Location location = (Location)parent.getAdapter().getItem(position);
        history.saveLocation(location);
        Intent data = new Intent(this, HomeActivity.class);
        data.putExtra("location", location);
        setResult(300, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && et_search.hasFocus()) {
            // Moving focus away fires onFocusChange(false), which restores the default view.
            sv_default.requestFocus();
            et_search.setText("");
            // Must follow setText: clearing the text fires afterTextChanged, whose empty branch
            // shows this notice.
            tv_no_result.setVisibility(View.GONE);
            hideKeyboard();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        history = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // 300 keeps the returned intent with its location and 301 goes on without data.
                // Other codes, such as a cancel, keep this screen open.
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

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    private void loadCurrentLocation() {
        showDefaultLoading();
        UserApi.postCurrentLocation(new NearbyAreaCallback(this));
    }

    private void loadHistory() {
        List<Location> locations = history.getLocations();
        // With no stored entries the history views keep their layout visibility.
        if (locations != null && locations.size() > 0) {
            tv_history.setVisibility(View.VISIBLE);
            tv_delete_history.setVisibility(View.VISIBLE);
            lv_history.setAdapter(new LocationAdapter(locations));
            // Runs after setAdapter, since the height is measured from the adapter's rows.
            setListViewHeight(lv_history);
        }
    }

    private void searchLocation(String keyword) {
        UserApi.searchAreasByName(keyword, new SearchAreaCallback(this));
    }

    //按所有子项的高度设置ListView的高度
    public void setListViewHeight(ListView listView) {
        //获取每个listView的adpter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built by the adapter and measured without constraints to get its natural
        // height.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View childView = listAdapter.getView(i, null, listView);
            childView.measure(0, 0);
            totalHeight += childView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 120 px rows with a 2 px divider give 360 + 2 × 2 =
        // 364 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    class LocationAdapter extends BaseListAdapter {
        public LocationAdapter(List<Location> data) {
            super(data);
        }

        @Override
        public View getItemView(int position, View contentView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing contentView, and shows the
            // Location's name.
            View view = View.inflate(activityContext, R.layout.listview_item_location, null);
            TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_location.setText(((Location) getItem(position)).name);
            return view;
        }
    }

}
