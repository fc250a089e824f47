/*
 * Handles the area-list reply for the shops screen: it marks that areas were fetched, stores the
 * parsed AreaList on ShopsFragment and takes the first area as current. Choosing that area sets
 * the global default text, refreshes the mine tab, updates the notice and title, saves the area's
 * id and name to UserPrefs, and then calls onLocationSelected for it. An empty list shows the
 * no-school view instead; when the request finishes, the loading dialog and the pull-down refresh
 * are ended.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.R;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.ui.activity.HomeActivity;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.UserPrefs;

import org.json.JSONObject;

class ShopsAreaCallback extends JsonResponseHandler {
    final ShopsFragment shopsFragment;

    ShopsAreaCallback(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        // hasArea is set even when the list turns out to be empty.
        shopsFragment.hasArea = true;
        shopsFragment.areaList = JsonUtil.fromJson(jo.toString(), AreaList.class);
        if (shopsFragment.areaList.areas.size() > 0) {
            shopsFragment.area = shopsFragment.areaList.areas.get(0);
            AppConstants.defaultText = shopsFragment.area.type.text;
            ((HomeActivity) shopsFragment.activity).refreshMineTab();
            shopsFragment.setNotice(shopsFragment.area.bulletin_message);
            shopsFragment.tv_title.setText(shopsFragment.area.name);
            shopsFragment.iv_index.setBackgroundResource(R.drawable.arrow_right);
            UserPrefs.setSchoolId(shopsFragment.area._id);
            UserPrefs.setSchoolName(shopsFragment.area.name);
            shopsFragment.onLocationSelected(shopsFragment.area);
        } else {
            shopsFragment.showNoSchool();
        }
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        // The base handler reports the error first, then the fragment swaps to its load-error
        // view.
        shopsFragment.showLoadError("数据发送失败");
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        shopsFragment.activity.dismissLoading();
        shopsFragment.prsv_getShopList.onPullDownRefreshComplete();
    }
}
