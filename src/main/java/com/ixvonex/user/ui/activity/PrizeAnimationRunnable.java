/*
 * Runs after the prize animation ends. It hides the animated image and shows the panel that
 * matches the type of activity.surprise. A "nothing" result shows a panel that a tap closes, and a
 * "red_packet" result shows the packet amount formatted by PriceUtil.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.util.PriceUtil;

class PrizeAnimationRunnable implements Runnable {
    final PrizeClickListener listener;

    PrizeAnimationRunnable(PrizeClickListener prizeClickListener) {
        this.listener = prizeClickListener;
    }

    @Override
    public void run() {
        this.listener.prizeView.setVisibility(View.GONE);
        if (this.listener.activity.surprise.getType().equals("nothing")) {
            this.listener.nothingLayout.setVisibility(View.VISIBLE);
            this.listener.nothingLayout.setOnClickListener(this.listener.activity.new DismissPopupListener());
        } else if (this.listener.activity.surprise.getType().equals("red_packet")) {
            this.listener.redPacketLayout.setVisibility(View.VISIBLE);
            // The red packet money is turned into an int and then formatted as a price for
            // moneyView.
            this.listener.moneyView.setText(PriceUtil.formatPrice(Integer.valueOf(this.listener.activity.surprise.getRedpacket().getMoney()).intValue()));
        } else if (!this.listener.activity.surprise.getType().equals("ad") && this.listener.activity.surprise.getType().equals("coupon")) {
        }
    }
}
