/*
 * Click handler that ends its ActActivity by calling finish() on every tap.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final ActActivity activity;
    
    FinishOnClickListener(final ActActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        activity.finish();
    }
}
