/*
 * Runs a form for adding or editing a delivery address with contact name, mobile, an area chosen
 * in AreaSelectActivity, an optional building picked from a dialog and a detail line. The int
 * extra under EXTRA_REQUEST_CODE selects the mode in initListeners. Codes 117 and 120 start an
 * empty form whose area row opens the area picker, while 118 fills the form from the intent extras
 * and locks the area. Choosing an area, or loading one without a stored building, asks UserApi for
 * that area's buildings through a BuildingsCallback. Confirm validates the form, then sends an
 * AddrParams through addAddress or updateAddress; returnResult hands an address back under result
 * code 308 and closes the screen.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.BuildingAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.ui.view.common.CleanableEditText;
import com.ixvonex.user.ui.view.common.ConfirmDialog;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.UiUtil;

import java.util.List;

public class NewAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.rl_area)
    RelativeLayout rl_area;
    @Bind(R.id.rl_building)
    RelativeLayout rl_building;

    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    @Bind(R.id.cet_name)
    CleanableEditText cet_name;
    @Bind(R.id.cet_mobile)
    CleanableEditText cet_mobile;
    @Bind(R.id.tv_building)
    TextView tv_building;
    @Bind(R.id.cet_detail)
    CleanableEditText cet_detail;
    @Bind(R.id.iv_area_arrow)
    ImageView iv_area_arrow;

    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Constants
    /// /////////////////////////////////////////////////////////////////////////////////////////
    public static final String EXTRA_REQUEST_CODE = "request_code";

    /**
     * Keys read by fillFromBundle and readAreaResult; of these, returnResult writes only
     * EXTRA_ADDR_ID, and its other keys are plain strings with an addr_ prefix.
     */
    public static final String EXTRA_ADDR_ID = "addr_id";
    public static final String EXTRA_AREA_ID = "area_id";
    public static final String EXTRA_AREA_NAME = "area_name";

    public static final String EXTRA_BUILDING_ID = "building_id";
    public static final String EXTRA_BUILDING_NAME = "building_name";

    public static final String EXTRA_CONTACT_NAME = "contact_name";
    public static final String EXTRA_CONTACT_MOBILE = "contact_mobile";
    public static final String EXTRA_DETAIL_ADDR = "detail_addr";

    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Private fields
    /// /////////////////////////////////////////////////////////////////////////////////////////
    private int requestCode = 0;
    /**
     * True only for request code 118; it decides whether confirm updates or adds.
     */
    private boolean editMode = false;

    private String addrId;
    private String areaId;
    private String areaName;

    String buildingId;
    String buildingName;
    /**
     * While true, validateInput requires a building name, isFormEmpty checks the building text,
     * and buildAddrParams copies buildingId and buildingName.
     */
    boolean buildingRequired = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rl_building.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // getExtras must be non-null here; any code other than 117, 118 or 120 leaves add mode
        // with no click listener on the area row.
        requestCode = getIntent().getExtras().getInt(EXTRA_REQUEST_CODE);

        if (requestCode == 117) {
            editMode = false;
            rl_area.setOnClickListener(this);
        } else
        if (requestCode == 118) {
            // editing an existing address: the area can't be changed
            editMode = true;
            tv_title.setText("编辑收货地址");
            iv_area_arrow.setVisibility(View.GONE);
            tv_area.setTextColor(getResources().getColor(R.color.text_color_gray));
            // fillFromBundle may start a building fetch, so it relies on the bound views already
            // being present.
            fillFromBundle(getIntent().getExtras());
        } else
        if (requestCode == 120) {
            editMode = false;
            rl_area.setOnClickListener(this);
        }
    }

    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Activity Events
    /// /////////////////////////////////////////////////////////////////////////////////////////

    // Open area-selection view
    private void openAreaSelect() {
        Intent intent = new Intent(this, AreaSelectActivity.class);
        // onActivityResult matches 116 and applies the choice only when AreaSelectActivity answers
        // with result code 306.
        startActivityForResult(intent, 116);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 116:
                if (resultCode == 306) {
                    readAreaResult(data);
                    // A new area means a new building list, so one is fetched with
                    // FirstBuildingListener as the follow-up; other result codes leave the area as
                    // it was.
                    fetchBuildings(new FirstBuildingListener(this));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A blank form leaves at once with result 308 and an empty Intent, while anything typed
        // asks for confirmation first.
        if (isFormEmpty()) {
            setResult(308, new Intent());
            finish();
            super.onBackPressed();
        } else {
            confirmDiscard();
        }
    }

    private void fetchBuildings(BuildingsCallback callback) {
        // Puts the form into its no-building state before the request: building not required, row
        // hidden and a generic detail hint, so validateInput skips the building check until
        // something sets buildingRequired again.
        buildingRequired = false;
        cet_detail.setHint("填写详细地址");
        rl_building.setVisibility(View.GONE);
        // BuildingListCallback wraps the caller's BuildingsCallback; the callers pass
        // FirstBuildingListener after an area pick, or OtherBuildingListener when an edited
        // address has no building.
        UserApi.fetchBuildings(areaId, new BuildingListCallback(this, callback));
    }

    // Read result from area-select-activity
    private void readAreaResult(Intent data) {
        // Reads the picker's answer under the same keys this class uses for its own input extras.
        areaId = data.getStringExtra(EXTRA_AREA_ID);
        areaName = data.getStringExtra(EXTRA_AREA_NAME);
        tv_area.setText(areaName);
    }

    // Fill existing data into the form
    private void fillFromBundle(Bundle bundle) {
        addrId = bundle.getString(EXTRA_ADDR_ID);
        areaId = bundle.getString(EXTRA_AREA_ID);
        areaName = bundle.getString(EXTRA_AREA_NAME);
        buildingId = bundle.getString(EXTRA_BUILDING_ID);
        buildingName = bundle.getString(EXTRA_BUILDING_NAME);

        cet_name.setText(bundle.getString(EXTRA_CONTACT_NAME));
        cet_mobile.setText(bundle.getString(EXTRA_CONTACT_MOBILE));
        tv_area.setText(areaName);
        cet_detail.setText(bundle.getString(EXTRA_DETAIL_ADDR));

        // A stored building counts only when both id and name are non-empty; then the row shows as
        // required with the saved name, and the detail hint asks only for a room number.
        if (!TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(buildingName)) {
            buildingRequired = true;
            rl_building.setVisibility(View.VISIBLE);
            tv_building.setText(buildingName);
            cet_detail.setHint("填写房间号即可");
        } else {
            fetchBuildings(new OtherBuildingListener(this));
        }
    }

    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Funs UI
    /// /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // Nothing is sent unless every check in validateInput passes; editMode then picks
                // update over add.
                if (validateInput()) {
                    if (editMode) {
                        submitUpdateAddress();
                    } else {
                        submitNewAddress();
                    }
                }
                break;
            case R.id.rl_area:
                openAreaSelect();
                break;
            case R.id.rl_building:
                pickBuilding();
                break;
        }
    }

    private void pickBuilding() {
        // Both a building that isn't required and a missing area lead to the same toast asking for
        // an area first.
        if (!buildingRequired || areaId == null) {
            UiUtil.showToast("请先选择区域");
            return;
        }
        // The loading indicator is shown before the request; BuildingListLoadCallback takes over
        // from here.
        showDefaultLoading();
        // Fetches the list again on every tap rather than reusing an earlier result.
        UserApi.fetchBuildings(areaId, new BuildingListLoadCallback(this));
    }

    private boolean validateInput() {
        // Checks stop at the first failure in the order mobile, area, detail and building, so each
        // tap shows at most one toast; the contact name isn't checked.
        if (TextUtils.isEmpty(cet_mobile.getText()) || !PhoneValidator.isValidPhone(cet_mobile.getText().toString())) {
            UiUtil.showToast("请填写正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(tv_area.getText())) {
            UiUtil.showToast("请选择收货区域");
            return false;
        }
        if (TextUtils.isEmpty(cet_detail.getText())) {
            UiUtil.showToast("请填写收货详细地址");
            return false;
        }
        if (buildingRequired && TextUtils.isEmpty(tv_building.getText())) {
            UiUtil.showToast("请选择楼栋号");
            return false;
        }
        return true;
    }

    /**
     * Empty only if every text field is blank; the building text counts only while
     * buildingRequired, so a leftover label on a hidden row does not block a direct exit.
     */
    private boolean isFormEmpty() {
        return TextUtils.isEmpty(cet_name.getText()) &&
                TextUtils.isEmpty(cet_mobile.getText()) &&
                TextUtils.isEmpty(cet_detail.getText()) &&
                TextUtils.isEmpty(tv_area.getText()) &&
                (!buildingRequired || TextUtils.isEmpty(tv_building.getText()));
    }


    private void submitNewAddress() {
        showDefaultLoading();
        AddrParams params = buildAddrParams();
        // SaveAddressCallback gets the same params object that was sent, so the submitted values
        // stay available to it.
        UserApi.addAddress(params, new SaveAddressCallback(this, params));
    }

    private void submitUpdateAddress() {
        showDefaultLoading();
        AddrParams params = buildAddrParams();
        // Same flow as submitNewAddress, but through updateAddress, carrying the addrId loaded by
        // fillFromBundle.
        UserApi.updateAddress(params, new UpdateAddressCallback(this, params));
    }

    private AddrParams buildAddrParams() {
        AddrParams params = new AddrParams();
        // addrId is null outside edit mode, since only fillFromBundle sets it.
        params.setId(addrId);
        params.setName(cet_name.getText().toString());
        params.setMobile(cet_mobile.getText().toString());
        params.setAddress(cet_detail.getText().toString());
        params.setAreaId(areaId);
        params.setAreaName(areaName);
        // Without a required building, the id and name stay unset on params even if the fields
        // still hold values from an earlier load.
        if (buildingRequired) {
            params.setBuildingId(buildingId);
            params.setBuildingName(buildingName);
        }
        return params;
    }

    void returnResult(AddrParams params) {
        Intent data = new Intent();
        data.putExtra(NewAddressActivity.EXTRA_ADDR_ID, params.getId());
        // Apart from the id, these keys differ from the EXTRA_ constants, so a caller must read
        // the result under these addr_ names.
        data.putExtra("addr_name", params.getName());
        data.putExtra("addr_mobile", params.getMobile());
        data.putExtra("addr_address", params.getAddress());
        data.putExtra("addr_area_id", params.getAreaId());
        data.putExtra("addr_area_name", params.getAreaName());
        data.putExtra("addr_building_id", params.getBuildingId());
        data.putExtra("addr_building_name", params.getBuildingName());
        // 308 is also the code of a blank-form back exit, which carries no addr_ extras; the
        // caller can tell the two apart only by the extras.
        setResult(308, data);
        finish();
    }

    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Dialogs
    /// /////////////////////////////////////////////////////////////////////////////////////////
    void showBuildingDialog(List<BuildingList.Building> buildingList) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.listview_building_list, null);

        ListView listView = (ListView) view.findViewById(R.id.lv_building);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        listView.setAdapter(new BuildingAdapter(this, buildingList));
        // The item listener gets the list and the dialog, so a tapped position can be matched to
        // its building; cancel gets the dialog to close it.
        listView.setOnItemClickListener(new BuildingPickerItemClickListener(this, buildingList, dialog));
        tv_cancel.setOnClickListener(new CloseDialogClickListener(this, dialog));

        // show runs before setContentView because AlertDialog installs its own content when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
    }


    private void confirmDiscard() {
        // ExitConfirmListener receives this activity to act on the user's answer to the discard
        // question.
        new ConfirmDialog(this, new ExitConfirmListener(this))
                .setCancelable(false)
                .setMessage("确定要放弃此次编辑吗？");

    }


    /// /////////////////////////////////////////////////////////////////////////////////////////
    /// Callback interface
    /// /////////////////////////////////////////////////////////////////////////////////////////
    interface BuildingsCallback {
        /**
         * Receives the building list for the current area; fetchBuildings takes one and passes it
         * into BuildingListCallback.
         */
        void onBuildingsLoaded(List<BuildingList.Building> buildings);
    }

}
