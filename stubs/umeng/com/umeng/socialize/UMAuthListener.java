/*
 * Plain stand-in (not rebuilt) for Umeng Share's com.umeng.socialize.UMAuthListener (see
 * UMShareAPI).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /** Not every caller implements it (the older code does not). */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
