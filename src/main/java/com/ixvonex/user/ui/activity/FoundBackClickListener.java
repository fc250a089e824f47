package com.ixvonex.user.ui.activity;

import android.view.View;

class FoundBackClickListener implements View.OnClickListener {
    final FoundActivity activity;
    
    FoundBackClickListener(final FoundActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // When canGoBackInHistory is true the button goes back in history. Otherwise it acts like
        // the system back key.
        if (this.activity.canGoBackInHistory()) {
            this.activity.goBackInHistory();
        }
        else {
            this.activity.onBackPressed();
        }
    }
}
