/*
 * Delayed action posted by ShopsAnimationListener; it forwards that listener's position and text
 * to handleActClick.
 */
package com.ixvonex.user.ui.fragment;

class ShopsAnimationRunnable implements Runnable {
    final ShopsAnimationListener parent;

    ShopsAnimationRunnable(ShopsAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.shopsFragment.handleActClick(parent.position, parent.text);
    }
}
