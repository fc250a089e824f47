/*
 * Shows the result of a WeChat payment. The SDK delivers the result through handleIntent in
 * onCreate or onNewIntent. onResp handles only pay responses: it records the outcome in the static
 * paySuccess flag and updates the status image and text. The screen closes through the close
 * button or the back key.
 */
package com.ixvonex.user.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The flag is static, so it outlives this activity. Each pay response first sets it to false,
     * and only code 0 sets it to true.
     */
    public static Boolean paySuccess = false;
    private String statusMessage;
    private IWXAPI api;

    private ImageView statusImage;
    private TextView statusText;
    private Button closeButton;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wxpayresult);

        // Available only above API 10. It stops touches outside the window from finishing the
        // activity.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            setFinishOnTouchOutside(false);
        }

        // Views must be bound before handleIntent runs, because onResp writes to statusImage and
        // statusText.
        bindViews();
        setListeners();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types leave the views and paySuccess unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Failure is the default, so every non-zero code keeps the failure image and false.
            statusImage.setImageResource(R.drawable.pay_failed);
            paySuccess = false;
            switch (resp.errCode) {
                case 0:
                    statusMessage = "微信支付成功";
                    statusImage.setImageResource(R.drawable.pay_success);
                    paySuccess = true;
                    break;

                case -1:
                    statusMessage = "微信支付失败";
                    break;

                case -2:
                    statusMessage = "微信支付被取消";
                    break;
                case -4:
                    statusMessage = "发送请求被拒绝";
                    break;
                // Other codes fall through to a generic message with the number appended. For
                // example, -3 ends in "-3".
                default:
                    statusMessage = "发生错误 " + resp.errCode;
                    break;
            }

            statusText.setText(statusMessage);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key event. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindViews() {
        closeButton = (Button) findViewById(R.id.btn_wxpayresult);
        statusText=(TextView) findViewById(R.id.tv_wxpayresult);
        statusImage=(ImageView) findViewById(R.id.iv_wxpayresult);
    }

    private void setListeners() {
        closeButton.setOnClickListener(new WXPayEntryCloseListener(this));
    }

}
