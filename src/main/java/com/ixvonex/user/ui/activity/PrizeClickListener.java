/*
 * Starts the prize animation when the prize image is tapped. It then schedules
 * PrizeAnimationRunnable to reveal the outcome. The views passed in are the ones that runnable
 * shows or fills.
 */
package com.ixvonex.user.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

class PrizeClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final ImageView prizeView;
    final FrameLayout nothingLayout;
    final LinearLayout redPacketLayout;
    final TextView moneyView;

    PrizeClickListener(OrderDetailActivity orderDetailActivity, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView) {
        this.activity = orderDetailActivity;
        this.prizeView = imageView;
        this.nothingLayout = frameLayout;
        this.redPacketLayout = linearLayout;
        this.moneyView = textView;
    }

    @Override
    public void onClick(View v) {
        // Turning off focus and click first means a second tap cannot restart the animation.
        this.prizeView.setFocusable(false);
        this.prizeView.setClickable(false);
        this.prizeView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.gif_prize));
        // The cast needs gif_prize to load as an AnimationDrawable; any other drawable type throws
        // here.
        AnimationDrawable drawable = (AnimationDrawable) this.prizeView.getDrawable();
        drawable.start();
        // Show the result once the whole animation has played
        int duration = 0;
        // The delay is the sum of all frame durations. For example, 12 frames of 80 ms give a
        // delay of 960 ms.
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            duration += drawable.getDuration(i);
        }
        UiUtil.postDelayed(new PrizeAnimationRunnable(this), duration);
    }
}
