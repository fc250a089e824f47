/*
 * Reads the comment form and starts the submission; the loading indicator shown here is hidden by
 * CommentSubmitCallback when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.api.UserApi;

/**
 * Submits the good/bad choice and the text; CommentSubmitCallback returns RESULT_OK.
 */
class CommentSubmitListener implements View.OnClickListener {
    CommentSubmitListener(final CommentActivity activity) {
        this.activity = activity;
    }

    final CommentActivity activity;

    @Override
    public void onClick(final View v) {
        // Any state other than the good button being checked, including nothing checked at all, is
        // sent as "bad".
        String type = activity.rb_commenttype_good.isChecked() ? "good" : "bad";
        activity.showDefaultLoading();
        UserApi.submitComment(activity.orderId, type, activity.et_content.getText().toString(),
                new CommentSubmitCallback(activity));
    }
}
