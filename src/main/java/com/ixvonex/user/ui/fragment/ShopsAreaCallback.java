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
    final ShopsFragment f;

    ShopsAreaCallback(ShopsFragment f) {
        this.f = f;
    }

    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        // Set on every response, even when the area list is empty.
        f.hasArea = true;
        f.areaList = JsonUtil.fromJson(jo.toString(), AreaList.class);
        // Only the first area is used; an empty list shows the no-school state.
        if (f.areaList.areas.size() > 0) {
            f.area = f.areaList.areas.get(0);
            // Global default text is updated before the status bar setup that follows.
            AppConstants.defaultText = f.area.type.text;
            ((HomeActivity) f.activity).refreshMineTab();
            f.setNotice(f.area.bulletin_message);
            f.tv_title.setText(f.area.name);
            f.iv_index.setBackgroundResource(R.drawable.arrow_right);
            // The chosen area is stored as the school id and name before its shops load.
            UserPrefs.setSchoolId(f.area._id);
            UserPrefs.setSchoolName(f.area.name);
            f.onLocationSelected(f.area);
        } else {
            f.showNoSchool();
        }
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        f.showLoadError("数据发送失败");
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        f.activity.dismissLoading();
        f.prsv_getShopList.onPullDownRefreshComplete();
    }
}
