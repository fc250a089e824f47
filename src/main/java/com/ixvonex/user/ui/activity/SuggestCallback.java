/*
 * Handles a submitted suggestion. Success shows a thank-you toast and closes the screen 300 ms
 * later through FinishDelayRunnable. The loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class SuggestCallback extends JsonResponseHandler {
    final SuggestActivity activity;

    SuggestCallback(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        UiUtil.showToast("感谢您的反馈");
        UiUtil.postDelayed(new FinishDelayRunnable(this), 300L);
    }

    @Override
    protected void onRequestFinish() {
        activity.dismissLoading();
    }
}
