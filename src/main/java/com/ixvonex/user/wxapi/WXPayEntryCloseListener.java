/*
 * Click handler that finishes the WXPayEntryActivity it was built with. It is attached to the
 * close button.
 */
package com.ixvonex.user.wxapi;

import android.view.View;

class WXPayEntryCloseListener implements android.view.View.OnClickListener
{
    final WXPayEntryActivity activity;

    WXPayEntryCloseListener(WXPayEntryActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
