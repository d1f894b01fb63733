package com.obribex.commons.module.proxy;

import android.content.Context;

/**
 * The common module's way to ask for a signed-in user, through the VerifyProxy the app
 * registered.
 */
public class VerifyAdapterProxy {
    private static Class<? extends VerifyProxy> proxyClass;

    public static void setProxyClass(Class<? extends VerifyProxy> proxyClass) {
        VerifyAdapterProxy.proxyClass = proxyClass;
    }

    public static boolean verify(Context context) {
        return ProxyRegistry.<VerifyProxy>newInstance(proxyClass).verify(context);
    }
}
