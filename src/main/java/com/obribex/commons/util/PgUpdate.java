package com.obribex.commons.util;

import android.app.Activity;

/**
 * Stands in for the test builds' update check, which asked an outside app-distribution service
 * for a newer test build. That service cannot be reached from here, so no update is ever offered.
 */
public class PgUpdate {

    public static void checkUpdate(Activity activity) {
        LogUtil.i("PgUpdate", "no distribution service: no update offered");
    }

    public static void cancelUpdate(Activity activity) {
    }
}
