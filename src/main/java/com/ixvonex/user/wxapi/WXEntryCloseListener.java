/*
 * Click handler that finishes the WXEntryActivity it was built with. It is attached to the result
 * image.
 */
package com.ixvonex.user.wxapi;

import android.view.View;

class WXEntryCloseListener implements android.view.View.OnClickListener
{
    final WXEntryActivity activity;

    WXEntryCloseListener(WXEntryActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
