// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which can't be had.
// The WeChat app is not installed here: isWXAppInstalled answers false and nothing is sent to it.
// handleIntent reads a result only from the extras the SDK puts in the intent that starts the app's
// wxapi activities (_wxapi_command_type, _wxapi_baseresp_errcode) and passes it to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false here, while the SDK returns true once the app id is registered.
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                    return false;
                }
                final int type = extras.getInt("_wxapi_command_type");
                // A bare BaseResp with only errCode set, where the SDK builds the response class
                // for the command, such as PayResp.
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = extras.getInt("_wxapi_baseresp_errcode");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
