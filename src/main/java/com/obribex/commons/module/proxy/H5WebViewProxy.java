package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.ShareInfoBean;

/**
 * The common module's way to open a web page, through the H5Proxy the app registered.
 */
public class H5WebViewProxy {
    private static Class<? extends H5Proxy> proxyClass;

    public static void setProxyClass(Class<? extends H5Proxy> proxyClass) {
        H5WebViewProxy.proxyClass = proxyClass;
    }

    public static void start(Context context, String url, ShareInfoBean bean) {
        ProxyRegistry.<H5Proxy>newInstance(proxyClass).start(context, url, bean);
    }
}
