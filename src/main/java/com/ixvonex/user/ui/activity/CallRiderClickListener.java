/*
 * Click listener that keeps a reference to its OrderDetailActivity for as long as it stays
 * attached to a view; the clicked view itself is ignored.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class CallRiderClickListener implements View.OnClickListener {

    CallRiderClickListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onClick(final View v) {
        // Every click on the attached view just calls callRider.
        activity.callRider();
    }

}
