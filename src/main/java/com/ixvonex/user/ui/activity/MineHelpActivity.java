/*
 * Help screen with a back button, a chat entry and a hotline entry. BaseActivity supplies the
 * layout id and the setup hooks. initData makes this activity the click listener of all three
 * views, and onClick picks an action by view id after a rapid-click filter. Chat needs MCClient to
 * be initialized first: a tap before that starts init with ChatInitCallback, and only taps after
 * the flag is set open the conversation directly.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.ClickFilter;
import com.mechat.mechatlibrary.MCClient;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 帮助：在线客服和客服电话
 */
public class MineHelpActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_chat_help) TextView tv_chat;
    @Bind(R.id.tv_hotline_help) TextView tv_hotline;

    /**
     * 客服SDK的 appkey（占位，不是真实的 key）
     */
    private static final String MECHAT_APPKEY = "MECHAT_APPKEY";

    /**
     * 客服SDK是否已初始化，由 ChatInitCallback 设置
     */
    boolean chatInitialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_help;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        tv_hotline.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickFilter rejects as too quick are dropped before any branch runs, so a
        // double tap opens only one dialog or screen.
        if (ClickFilter.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_chat_help:
                if (chatInitialized) {
                    startChatSession();
                } else {
                    // Every tap while the flag is still false starts another init call with a new
                    // ChatInitCallback.
                    MCClient.init(this, MECHAT_APPKEY, new ChatInitCallback(this));
                }
                break;
            case R.id.tv_hotline_help:
                showHotlineDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 打开客服会话
     */
    void startChatSession() {
        MCClient.getInstance().startMCConversationActivity();
    }

    private void showHotlineDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("客服电话").setMessage(AppConstants.SERVICE_PHONE);
        // The positive button goes to CallHotlineClickListener and the negative one to
        // DismissClickListener; both get the dialog along with the activity.
        dialog.setPositiveButton("呼叫", new CallHotlineClickListener(this, dialog));
        dialog.setNegativeButton("取消", new DismissClickListener(this, dialog));
        dialog.show();
    }
}
