package com.obribex.commons.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converts dp to px and knows the screen size. init (called by the base screen) takes the metrics
 * of the app's display; before that the system's are used.
 */
public class DisplayUtil {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(double dp) {
        return (int) (dp * metrics().density + 0.5);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The older version's names for getScreenWidth and getScreenHeight.
     */
    public static int getSreenWidth() {
        return getScreenWidth();
    }

    public static int getSreenHeight() {
        return getScreenHeight();
    }

    /**
     * The whole text of an asset file (UTF-8), or null when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtil.e("DisplayUtil", "asset " + fileName + ": " + e);
            return null;
        }
    }
}
