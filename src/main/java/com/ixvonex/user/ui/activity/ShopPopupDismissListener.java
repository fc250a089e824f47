package com.ixvonex.user.ui.activity;

import android.animation.ObjectAnimator;
import android.widget.PopupWindow;

import com.ixvonex.user.util.UiUtil;

/**
 * When the shop screen's popup closes, the goods box slides back from 18 dp below its place to 0
 * over 300 ms. The 18 is converted to pixels with dp2px, so the distance scales with screen
 * density.
 */
class ShopPopupDismissListener implements PopupWindow.OnDismissListener {
    final ShopActivity activity;

    ShopPopupDismissListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ObjectAnimator.ofFloat(activity.rlGoodsbox, "translationY", new float[]{UiUtil.dp2px(18.0f), 0.0f}).setDuration(300L).start();
    }
}
