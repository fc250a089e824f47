package com.ixvonex.user.ui.activity;

import android.view.View;

class SuggestSubmitListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestSubmitListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click only calls submitSuggestion on the activity.
        activity.submitSuggestion();
    }
}
