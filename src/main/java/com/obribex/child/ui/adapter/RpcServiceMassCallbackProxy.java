/*
 * Empty subclass of RpcServiceMassCallbackAdapter whose success callback ignores the result.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;

public class RpcServiceMassCallbackProxy<T> extends RpcServiceMassCallbackAdapter<T>{
    public RpcServiceMassCallbackProxy(Context context) {
        super(context);
    }

    @Override
    public void success(T out) {

    }
}
