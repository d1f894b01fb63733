package com.obribex.child.ui.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a screen waits for a verification code: when a message arrives, the
 * code in the newest one (4 to 6 digits) goes to the handler as message 1.
 */
public class SMSContentObserver extends ContentObserver {
    public static final int MSG_CODE = 1;
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context context;
    private final Handler handler;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
        } catch (SecurityException e) {
            // no permission to read messages: the code is typed by hand
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(String.valueOf(cursor.getString(0)));
                if (matcher.find()) {
                    Message message = handler.obtainMessage(MSG_CODE, matcher.group(1));
                    handler.sendMessage(message);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
