/*
 * Plain stand-in (not rebuilt) for the Sina Weibo SDK's com.sina.weibo.sdk.net.AsyncWeiboRunner,
 * a client of Weibo's sign-in service: every request is refused, through the listener's
 * onWeiboException on the main thread.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not available"));
            }
        });
    }
}
