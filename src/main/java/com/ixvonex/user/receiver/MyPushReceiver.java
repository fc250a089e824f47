/*
 * Handles push broadcasts by reading an int "action" extra. Only action 10001 with a non-null byte
 * payload does anything: it opens HomeActivity and hands it that payload.
 */
package com.ixvonex.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvonex.user.ui.activity.HomeActivity;

/**
 * 消息接收器
 */
public class MyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                /* 这里处理服务器端推送过来的消息 */
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
                    // with SINGLE_TOP reuses a running HomeActivity and delivers the intent to its
                    // onNewIntent, rather than stacking a new copy.
                    Intent i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("payload", payload);
                    context.startActivity(i);
                }
                break;
        }
    }
}
