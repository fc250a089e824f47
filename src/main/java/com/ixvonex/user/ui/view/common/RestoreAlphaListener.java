/*
 * On popup dismissal, sets alpha 1 on the stored window attributes and reapplies them to the
 * activity window, undoing the dim; windowParams must already be set when this runs.
 */
package com.ixvonex.user.ui.view.common;

import android.app.Activity;
import android.widget.PopupWindow;

class RestoreAlphaListener implements PopupWindow.OnDismissListener{

    final CommonPopupWindow.PopupParams params;

    RestoreAlphaListener(CommonPopupWindow.PopupParams param) {
        this.params = param;
    }

    @Override
    public void onDismiss() {
        params.windowParams.alpha = 1F;
        ((Activity) params.context).getWindow().setAttributes(params.windowParams);
    }
}
