/*
 * Sends a click on its view to the activity's back handling, so the view acts like the system back
 * key.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final AddPsActivity activity;

    BackPressClickListener(AddPsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
