/*
 * Shows a server error message with a confirm button whose clicks go to ServerErrorCloseListener.
 * start stores the message under "ERROR_INFO" and launches the activity. initViews reads it back
 * into errorInfo, and initListeners puts it into tv_error_info, so initViews must run before
 * initListeners.
 */
package com.ixvonex.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

public class ServerErrorActivity extends BaseActivity {

    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.tv_error_info)
    TextView tv_error_info;

    private String errorInfo; // 错误信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_error;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        errorInfo = intent.getStringExtra("ERROR_INFO");
    }

    @Override
    protected void initData() {
        btn_confirm.setOnClickListener(new ServerErrorCloseListener(this));
    }

    @Override
    protected void initListeners() {
        tv_error_info.setText(errorInfo);
    }

    /**
     * 内部提供的打开方法,传递errorInfo信息
     */
    public static void start(final Context context, final String errorInfo) {
        // The extra key must stay the same as the one initViews reads, or the screen shows no
        // message.
        Intent intent = new Intent(context, ServerErrorActivity.class);
        intent.putExtra("ERROR_INFO", errorInfo);
        context.startActivity(intent);
    }

}
