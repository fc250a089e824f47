// Stand-in for the WeChat open SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Only these four calls exist here; the SDK's IWXAPI has more, such as openWXApp and
 * unregisterApp.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends a request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Reads a result the WeChat app sent back in the intent; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
