/*
 * Stands in for the HeadsUp library's com.mingle.headsUp.NotificationHelper (not served): a small
 * working replacement written from the app's callers. A heads-up is posted through
 * NotificationManager: the title and text the caller gives (the app's name where it gives only a
 * text), its PendingIntent, and, where a duration in seconds is given, taken down after that time.
 * The custom view the callers fill in cannot go through NotificationManager;
 * fitTopViewToStatusBar(context, topView) only fits its top strip to the status bar.
 */
package com.mingle.headsUp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {

    private static final String CHANNEL_ID = "heads_up";
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** Makes the strip at the top of a heads-up view as high as the status bar. */
    public static void fitTopViewToStatusBar(Context context, View topView) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        if (resId > 0 && params != null) {
            params.height = context.getResources().getDimensionPixelSize(resId);
            topView.setLayoutParams(params);
        }
    }

    public static void showHeadsUp(Context context, String text, View view, boolean ongoing) {
        showHeadsUp(context, text, view, ongoing, 0);
    }

    public static void showHeadsUp(Context context, String text, View view, boolean ongoing, int duration) {
        showHeadsUp(context, text, view, ongoing, null, duration);
    }

    public static void showHeadsUp(Context context, String text, View view, boolean ongoing, PendingIntent intent, int duration) {
        ApplicationInfo info = context.getApplicationInfo();
        showHeadsUp(context, info.icon, String.valueOf(info.loadLabel(context.getPackageManager())), text, intent, view, ongoing, duration);
    }

    public static void showHeadsUp(Context context, int icon, String title, CharSequence text, PendingIntent intent, View view, boolean ongoing) {
        showHeadsUp(context, icon, title, text, intent, view, ongoing, 0);
    }

    public static void showHeadsUp(Context context, int icon, String title, CharSequence text, PendingIntent intent, View view, boolean ongoing, int duration) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        if (duration > 0) {
            builder.setTimeoutAfter(duration * 1000L);
        }
        manager.notify(nextId.getAndIncrement(), builder.build());
    }
}
