/*
 * Object exposed to a WebView's JavaScript. receiveShareInfo takes the page's share-info JSON and
 * parses it with fastjson into a ShareInfoBean. It then posts the bean, with the page URL given at
 * construction, to the JsBridgeCallback on the main thread.
 */
package com.obribex.commons.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.listener.JsBridgeCallback;

/**
 * 网页（"appBridge"）调用的接口：网页把分享信息交给页面
 */
public class JsBridgeModel {
    private final JsBridgeCallback mCallback;
    private final String mUrl;
    /**
     * Bound to the main looper because JavaScript-interface methods are called on a WebView
     * background thread, not the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public JsBridgeModel(JsBridgeCallback callback, String url) {
        mCallback = callback;
        mUrl = url;
    }

    /**
     * 网页传来分享信息的 JSON；在主线程交给页面
     */
    @JavascriptInterface
    public void receiveShareInfo(String shareInfo) {
        // Empty input, or no callback to deliver to, ends here before any parsing.
        if (TextUtils.isEmpty(shareInfo) || mCallback == null) {
            return;
        }
        final ShareInfoBean shareInfoBean;
        try {
            shareInfoBean = JSON.parseObject(shareInfo, ShareInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.callback(shareInfoBean, mUrl);
            }
        });
    }
}
