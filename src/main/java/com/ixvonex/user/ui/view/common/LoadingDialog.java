/*
 * A progress dialog styled with MyDialog that shows the progress_dialog layout at a fixed size and
 * lets callers change its message text.
 */
package com.ixvonex.user.ui.view.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

public class LoadingDialog extends Dialog {

    private Context context;

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.progress_dialog, null);
        messageView = (TextView) contentView.findViewById(R.id.progress_info);
        // The content is sized to dp2px(100) on each side, regardless of the message length.
        setContentView(contentView,
                new LinearLayout.LayoutParams(UiUtil.dp2px(100), UiUtil.dp2px(100)));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

}
