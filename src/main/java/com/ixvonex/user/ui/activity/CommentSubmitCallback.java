/*
 * Reply handler for a comment submission: on data it returns RESULT_OK and closes CommentActivity,
 * and when the request finishes it hides the loading indicator that CommentSubmitListener showed.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class CommentSubmitCallback extends JsonResponseHandler {
    CommentSubmitCallback(final CommentActivity activity) {
        this.activity = activity;
    }

    final CommentActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        // The result is set before finish() so that the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
