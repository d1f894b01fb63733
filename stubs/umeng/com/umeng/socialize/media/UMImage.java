/*
 * Plain stand-in (not rebuilt) for Umeng Share's com.umeng.socialize.media.UMImage: a picture to
 * share, by URL or by drawable resource (see ShareAction).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
