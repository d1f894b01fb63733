package com.obribex.commons.datacache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the screens keep for themselves (the last PEF value typed, the day a group's
 * reminder was shown), in their own SharedPreferences apart from SettingUtil's.
 */
public class SettingProperties {
    private static final String PREFERENCES_NAME = "eb_properties";
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SharedPreferences getInstance() {
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
