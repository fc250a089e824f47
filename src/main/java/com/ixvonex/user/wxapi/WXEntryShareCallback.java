/*
 * Response handler for the share report. onDataReceived ignores the returned data, so nothing on
 * screen changes afterwards.
 */
package com.ixvonex.user.wxapi;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class WXEntryShareCallback extends JsonResponseHandler
{
    final WXEntryActivity activity;

    WXEntryShareCallback(WXEntryActivity activity)
    {
        this.activity=activity;
    }

    @Override
    protected void onDataReceived(JSONObject data) throws Exception
    {
    }
}
