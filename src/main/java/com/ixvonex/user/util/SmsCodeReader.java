/*
 * Watches the SMS provider and, on each change, reads the newest unread inbox message from the
 * last five minutes. If its body holds both keyword constants, it pulls out a 4 to 6 digit code.
 * start() registers the observer and stores the listener, and stop() clears both. The listener
 * receives null whenever no new matching message is found.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码读取器
 */
public class SmsCodeReader {

    /**
     * onChange runs on the Handler built in the constructor, so the reader must be created on a
     * thread that has a Looper.
     */
    class SmsObserver extends ContentObserver {
        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            if (listener != null) {
                listener.onCodeReceived(readLatestCode());
            }
        }
    }

    private static final Uri SMS_URI = Uri.parse("content://sms");
    private static final Uri INBOX_URI = Uri.parse(SMS_URI + "/inbox");

    private static final String FLAG_UNREAD = "0";
    private static final String FLAG_READ = "1";

    private static final String SENDER_NUMBER = "'1069000000000'";

    private static final String MATCH_KEYWORD_FIRST = "验证码";
    private static final String MATCH_KEYWORD_SECOND = "示例应用";

    private static final String CODE_PATTERN = "[0-9]{4,6}";

    private CodeListener listener;

    private ContentObserver observer;

    private Context context;

    /**
     * Static, so one id is shared by all readers; it stops the same message from being reported
     * twice when the provider fires several changes for it.
     */
    private static int lastSmsId = -1;

    public interface CodeListener {
        void onCodeReceived(String code);
    }

    public SmsCodeReader(Context context) {
        this.context = context;
        observer = new SmsObserver(new Handler());
    }

    public void start(CodeListener listener) {
        this.listener = listener;
        context.getContentResolver().registerContentObserver(SMS_URI, true, observer);
    }

    public void stop() {
        listener = null;
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private String readLatestCode() {
        String code = null;
        Cursor cursor = queryRecentSms();
        if (cursor != null) {
            // Only the first row is checked, which is the newest by date.
            if (cursor.moveToNext()) {
                int smsId = cursor.getInt(cursor.getColumnIndex("_id"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (lastSmsId != smsId) {
                    lastSmsId = smsId;
                    code = extractCode(body);
                }
            }
            cursor.close();
        }
        return code;
    }

    private Cursor queryRecentSms() {
        long current = System.currentTimeMillis();
        String[] projection = new String[]{"_id", "body"};
        String where = "read=" + FLAG_UNREAD
                + " AND type=" + android.provider.Telephony.Sms.MESSAGE_TYPE_INBOX
                + " AND date>" + (current - 5 * 60 * 1000);
        return context.getContentResolver().query(SMS_URI, projection, where, null, "date desc");
    }

    private String extractCode(String body) {
        String code = null;
        boolean matched = body.contains(MATCH_KEYWORD_FIRST) && body.contains(MATCH_KEYWORD_SECOND);
        if (matched) {
            Pattern pattern = Pattern.compile(CODE_PATTERN);
            Matcher matcher = pattern.matcher(body);
            // find() takes the first run of 4 to 6 digits, so a body containing "12345678" yields
            // "123456".
            if (matcher.find()) {
                code = matcher.group();
            }
        }
        return code;
    }
}
