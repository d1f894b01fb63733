/*
 * Plain stand-in (not rebuilt) for JPush's cn.jpush.android.api.BasicPushNotificationBuilder:
 * how JPush would draw its notifications (see JPushInterface; the stand-in draws none).
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
