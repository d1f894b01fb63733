/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): helpers.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public abstract class Utils {

    /** The number rounded to digitCount decimals, with thousands separators where asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(new BigDecimal(Float.toString(number)));
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
