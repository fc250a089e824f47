/*
 * Takes the first area in the reply as the home location. It publishes the area's type text as the
 * app-wide default text and passes both the bulletin message and the area itself to the shops
 * fragment.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.AreaList;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class HomeAreaCallback extends JsonResponseHandler {
    final HomeActivity activity;
    
    HomeAreaCallback(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final AreaList areaList = JsonUtil.fromJson(response.toString(), AreaList.class);
        if (areaList != null && areaList.areas.size() > 0) {
            this.activity.location = areaList.areas.get(0);
            // A null type keeps the previous defaultText and skips refreshing the mine tab. The
            // shops fragment is updated in either case.
            if (this.activity.location.type != null) {
                AppConstants.defaultText = this.activity.location.type.text;
                this.activity.refreshMineTab();
            }
            this.activity.shopsFragment.setNotice(this.activity.location.bulletin_message);
            this.activity.shopsFragment.onLocationSelected(this.activity.location);
        }
    }
}
