/*
 * Deferred task, posted by HomeActivityCallback, that opens ActActivity on the page for one
 * activity id.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.api.ApiUrls;

class ActivityOpenRunnable implements Runnable {
    final HomeActivityCallback callback;
    final String activityId;
    
    ActivityOpenRunnable(final HomeActivityCallback callback, final String activityId) {
        this.callback = callback;
        this.activityId = activityId;
    }
    
    @Override
    public void run() {
        // The id is joined to ACTIVITY_INDEX_URL with '&' as an extra query parameter, so with id
        // 42 the URL ends in "&activity_id=42".
        ActActivity.launch(this.callback.activity, ApiUrls.ACTIVITY_INDEX_URL + "&activity_id=" + this.activityId);
    }
}
