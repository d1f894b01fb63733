package com.obribex.commons.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

import com.obribex.mass.R;

/**
 * Shows the app's message notifications. This base posts a plain status-bar notification that
 * opens mNotificationIntent (the launcher when none is set); the app's own screens replace how it
 * is shown and what a tap opens.
 */
public class CommonMsgNotification {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "messages";
    private static final AtomicInteger sNextId = new AtomicInteger(NOTIFICATION_ID);

    protected Context context;
    protected Intent mNotificationIntent;
    protected PendingIntent mPendingIntent;
    private NotificationManager notificationManager;

    public CommonMsgNotification(Context context) {
        this.context = context;
    }

    private NotificationManager manager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Removes every notification the app has posted.
     */
    public void cancelNotification() {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * @param extras the push's payload (JSON), which tells what a tap opens
     * @param add    keep the notifications already shown beside the new one
     */
    public void displayNotificationMessage(String title, CharSequence content, String extras, boolean add) {
        if (!add) {
            cancelNotification();
        }
        if (mNotificationIntent == null) {
            mNotificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        show(title, content);
    }

    protected void displayNotificationSysMessage(String content, CharSequence time, int type, int flag, String sessionId, String doctorTeamId) {
        show(content, time);
    }

    private void show(String title, CharSequence content) {
        NotificationManager manager = manager();
        if (manager == null) {
            return;
        }
        if (mPendingIntent == null && mNotificationIntent != null) {
            mPendingIntent = PendingIntent.getActivity(context, 0, mNotificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntent);
        manager.notify(sNextId.getAndIncrement(), builder.build());
    }
}
