/*
 * Receives WeChat SDK callbacks through handleIntent, both at creation and for later intents. When
 * a send-message request succeeds, it shows a success image, resets the stored last price date,
 * reports the share and stays open until the image is tapped. Every other result shows a message
 * through UiUtil.showServerError and finishes at once.
 */
package com.ixvonex.user.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private ImageView imageView;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wxentry);

        // setFinishOnTouchOutside exists only above API 10. It keeps touches outside the window
        // from closing the activity.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            setFinishOnTouchOutside(false);
        }

        bindViews();
        setListeners();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void bindViews() {
        imageView=(ImageView) findViewById(R.id.iv_wxentry);
    }

    private void setListeners() {
        // Tapping the image is the only way this activity closes after a successful share.
        imageView.setOnClickListener(new WXEntryCloseListener(this));
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                // Only send-message responses return early. A successful response of any other
                // type falls through to the message-and-finish path.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    UserPrefs.setLastPriceDate("");
                    imageView.setImageResource(R.drawable.share_succ);
                    reportShare();
                    return;
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = "发送失败";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            default:
                // Codes not listed above are shown with the raw number appended, for example -3.
                result = "发送返回" + resp.errCode;
                break;
        }

        // Reached by every path except the successful send.
        UiUtil.showServerError(this, result);
        finish();
    }

    private void reportShare() {
        UserApi.reportWechatShare(new WXEntryShareCallback(this));
    }
}
