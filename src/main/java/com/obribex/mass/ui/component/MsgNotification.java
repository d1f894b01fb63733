/*
 * Clears the app's notifications and shows a message through ToastDialogActivity. It passes a
 * PendingIntent that opens the main Activity.
 */
package com.obribex.mass.ui.component;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.obribex.mass.EBMainActivity;
import com.obribex.mass.ui.activity.ToastDialogActivity;

public class MsgNotification {

    private Context context;

    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    private Intent intent;
    private PendingIntent pendingIntent;

    public MsgNotification(Context context) {
        this.context = context;
    }

    /**
     * delete notification
     */
    public void cancelNotification() {
        // The NotificationManager is looked up on first use and kept for later calls.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * get the class that we want to start
     */
    private Class<?> resolveActivity(String packageNameEntity) {
            // Returns the main Activity whatever the argument is.
            return EBMainActivity.class;
    }

    /**
     * 展示消息
     */
    public void showNotification(String title, String packageName, String content) {
      intent = new Intent();
      intent.setClass(context, resolveActivity(content));

      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message. The
      // Intent stored in it is replaced by the latest one.
      pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      ToastDialogActivity.show(context,title,packageName, pendingIntent);
  }

}
