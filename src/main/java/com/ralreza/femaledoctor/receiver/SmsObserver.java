/*
 * Watches the SMS inbox and extracts a numeric code from the newest message. The Handler given to
 * the constructor both runs onChange and receives the result. On each change the inbox is queried
 * newest first and one body is read. The first run of exactly codeLength digits in it is sent as a
 * Message with what 1 and the code string as obj.
 */
package com.ralreza.femaledoctor.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信数据库观察者：收件箱有新短信时取出验证码，以what=1发给handler
 */
public class SmsObserver extends ContentObserver {
    private Context mContext;
    private Handler mHandler;
    private int codeLength;

    public SmsObserver(Context context, Handler handler, int codeLength) {
        super(handler);
        this.mContext = context;
        this.mHandler = handler;
        this.codeLength = codeLength;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        //数据库改变时会通知多次，只读最新一条
        Cursor cursor = mContext.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                // The lookarounds stop a longer number from matching: with codeLength 6, "code
                // 123456 valid 10 min" yields "123456", while "1234567" yields nothing.
                Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + codeLength + "}(?!\\d)").matcher(body);
                if (matcher.find()) {
                    Message msg = Message.obtain(mHandler, 1, matcher.group());
                    msg.sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
