/*
 * Receives the chat library's set-up result for MineHelpActivity and stores it in chatInitialized.
 * On success it goes straight on to startChatSession. On failure it clears the flag and shows the
 * init-error toast.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;
import com.mechat.mechatlibrary.callback.OnInitCallback;

/**
 * Tracks whether chat set-up succeeded; a session is started only after onSuccess reports it.
 */
class ChatInitCallback implements OnInitCallback {
    final MineHelpActivity activity;

    ChatInitCallback(MineHelpActivity mineHelpActivity) {
        this.activity = mineHelpActivity;
    }

    @Override
    public void onSuccess(String message) {
        this.activity.chatInitialized = true;
        this.activity.startChatSession();
    }

    @Override
    public void onFailed(String message) {
        this.activity.chatInitialized = false;
        UiUtil.showToastResource(R.string.mine_mechat_initerr);
    }
}
