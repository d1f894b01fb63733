package com.obribex.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Adds the app's version to the address of a page the app opens, so the page can fit itself to
 * the app. A short link is kept as it is.
 */
public class UrlUtil {

    public static String rebuildUrl(Context context, String url, boolean shortLink) {
        if (TextUtils.isEmpty(url) || shortLink || url.contains("version=")) {
            return url;
        }
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "version=" + version;
    }
}
