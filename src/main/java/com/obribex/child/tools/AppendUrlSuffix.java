/*
 * Adds a query fragment to a URL, joining with '?' when the URL has none yet and '&' otherwise.
 */
package com.obribex.child.tools;

import android.text.TextUtils;

public class AppendUrlSuffix {

    /**
     * @param url       原来的url地址
     * @param paramName 参数的名字
     * @param value     参数的值
     */
    public static String append(String url, String paramName, String value) {
        String result = null;
        // A null or empty URL returns null.
        if (TextUtils.isEmpty(url)) return result;
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // Name and value are appended directly, with no '=' or encoding added, so append("a?x=1",
        // "k=", "v") gives "a?x=1&k=v".
        if (!TextUtils.isEmpty(paramName)) {
            sb.append(paramName);
        }

        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        }
        result = sb.toString();

        return result;
    }


}
