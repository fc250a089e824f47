/*
 * Checks whether an activity page should open over the home screen. When the reply's flag is true,
 * it posts ActivityOpenRunnable with the returned activity id to run 500 ms later.
 */
package com.ixvonex.user.ui.activity;

import android.os.Handler;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class HomeActivityCallback extends JsonResponseHandler {
    final HomeActivity activity;
    
    HomeActivityCallback(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        if (response.getBoolean("flag")) {
            final String id = response.getString("activity_id");
            new Handler().postDelayed(new ActivityOpenRunnable(this, id), 500L);
        }
    }
    
    @Override
    protected void showError(final String error, final int ec) {
    }
}
