package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

/**
 * Tracks whether chat set-up succeeded; a session is started only after method a reports it.
 */
class ChatInitCallback implements com.mechat.mechatlibrary.c.d_2 {
    final MineHelpActivity activity;

    ChatInitCallback(MineHelpActivity mineHelpActivity) {
        this.activity = mineHelpActivity;
    }

    @Override
    public void a(String str) {
        this.activity.chatInitialized = true;
        this.activity.startChatSession();
    }

    @Override
    public void b(String str) {
        this.activity.chatInitialized = false;
        // The flag stays false, so a later attempt can initialise again.
        UiUtil.showToastResource(R.string.mine_mechat_initerr);
    }
}
