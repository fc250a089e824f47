/*
 * Closes the suggestion screen on click without submitting anything.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class SuggestCloseListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestCloseListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
