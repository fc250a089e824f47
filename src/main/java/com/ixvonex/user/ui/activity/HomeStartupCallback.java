/*
 * Handles the startup request of the home screen. Success marks the user as logged in, both
 * app-wide and on the activity, and errors are silent. When the request ends, loading is dismissed
 * and all tabs refresh.
 */
package com.ixvonex.user.ui.activity;

import android.os.Build;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class HomeStartupCallback extends JsonResponseHandler {
    final HomeActivity activity;
    
    HomeStartupCallback(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        AppConstants.loggedIn = true;
        this.activity.lastLoggedIn = true;
    }
    
    @Override
    protected void showError(final String error, final int ec) {
    }
    
    @Override
    protected void onRequestFinish() {
        this.activity.dismissLoading();
        this.activity.refreshAllTabs();
        // loadHome runs only when handlePayload(null) returns false and the API level is above 10
        // (GINGERBREAD_MR1).
        if (!this.activity.handlePayload(null) && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.activity.loadHome();
        }
    }
}
