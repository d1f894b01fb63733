package com.obribex.commons.util;

import android.app.Activity;

/**
 * Stands in for the release builds' update service, an outside SDK that checked the store for a
 * newer version (from: 1 asked in the settings, 2 at start, 3 when the server said an update is
 * due). That service cannot be reached from here, so no update is ever offered.
 */
public class UpdateProxy {

    public static void update(Activity activity, String processName, int from) {
        LogUtil.i("UpdateProxy", "no update service (" + processName + ", from " + from + "): no update offered");
    }
}
