package com.obribex.commons.util;

import android.content.Context;
import android.provider.Settings;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts the app's events through Umeng analytics. The label form carries the event's detail,
 * the boolean form whether the step succeeded.
 */
public class Statistic {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, boolean success) {
        MobclickAgent.onEvent(context, eventId, success ? "success" : "failed");
    }

    /**
     * The device id as the analytics console asks for it when a test device is added.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
