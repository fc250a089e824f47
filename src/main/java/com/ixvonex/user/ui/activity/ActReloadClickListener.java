/*
 * Click handler that reloads the ActActivity's wv_act web view on every tap of the bound view.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class ActReloadClickListener implements View.OnClickListener {
    final ActActivity activity;
    
    ActReloadClickListener(final ActActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.wv_act.reload();
    }
}
