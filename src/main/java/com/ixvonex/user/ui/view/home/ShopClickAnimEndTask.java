/*
 * Runs the click callback of a direct shop item, reached through the chain listener, then
 * clickHandler, then itemView.
 */
package com.ixvonex.user.ui.view.home;

class ShopClickAnimEndTask implements Runnable {
    final ShopClickAnimListener animListener;

    ShopClickAnimEndTask(ShopClickAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void run() {
        // animClickListener is set only by setOnAnimClickListener, so it stays null until a caller
        // registers one.
        if (animListener.clickHandler.itemView.animClickListener != null) {
            animListener.clickHandler.itemView.animClickListener.onAnimClick();
        }
    }
}
