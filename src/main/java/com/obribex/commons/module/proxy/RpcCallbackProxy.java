package com.obribex.commons.module.proxy;

import android.app.Activity;
import android.content.Context;

import thunder.network.RpcServiceCallback;

/**
 * The common module's RPC callback: every answer first goes through an instance of the callback
 * class the app registered (made with the Context, e.g. one that closes the progress dialog,
 * toasts errors and asks for a new login), then to success or failed here. A screen that is
 * finishing gets no success.
 */
public abstract class RpcCallbackProxy<T> implements RpcServiceCallback<T> {
    private static Class<? extends RpcServiceCallback> proxyClass;

    private final Context context;
    private final RpcServiceCallback<T> proxy;

    public static void setProxyClass(Class<? extends RpcServiceCallback> proxyClass) {
        RpcCallbackProxy.proxyClass = proxyClass;
    }

    @SuppressWarnings("unchecked")
    public RpcCallbackProxy(Context context) {
        this.context = context;
        RpcServiceCallback<T> registered = null;
        if (proxyClass != null) {
            try {
                registered = proxyClass.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + proxyClass.getName(), e);
            }
        }
        this.proxy = registered;
    }

    @Override
    public void onSuccess(T t) {
        if (proxy != null) {
            proxy.onSuccess(t);
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        success(t);
    }

    @Override
    public void onFailed(String code, String message) {
        if (proxy != null) {
            proxy.onFailed(code, message);
        }
        failed(code, message);
    }

    public abstract void success(T t);

    public void failed(String code, String message) {
    }
}
