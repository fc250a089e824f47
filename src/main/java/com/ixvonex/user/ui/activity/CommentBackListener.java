/*
 * Click handler that sends the back button through the activity's onBackPressed, so any back-press
 * handling in CommentActivity applies here as well.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

/**
 * Back button of the comment screen.
 */
class CommentBackListener implements View.OnClickListener {
    CommentBackListener(final CommentActivity activity) {
        this.activity = activity;
    }

    final CommentActivity activity;

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
