package com.obribex.commons.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }

    /**
     * A mobile number with its middle four digits hidden ("138****5678"); any other text, such
     * as a name, is returned as it is.
     */
    public static String getSecPhone(String text) {
        if (!isMobileNO(text)) {
            return text;
        }
        return text.substring(0, 3) + "****" + text.substring(7);
    }
}
