/*
 * Listens to the shop image's click animation, which ShopItemClickAnim attaches. Only the end
 * event does any work: it schedules ShopClickAnimEndTask, so the registered item callback fires
 * after the animation has finished, not when the tap happens.
 */
package com.ixvonex.user.ui.view.home;

import android.view.animation.Animation;

import com.ixvonex.user.util.UiUtil;

class ShopClickAnimListener implements Animation.AnimationListener {
    final ShopItemClickAnim clickHandler;

    ShopClickAnimListener(ShopItemClickAnim clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Start and repeat events are deliberately ignored.
     */
    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The callback is posted through UiUtil.post rather than called from inside
        // onAnimationEnd.
        UiUtil.post(new ShopClickAnimEndTask(this));
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
