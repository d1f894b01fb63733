/*
 * Binds mPefApi for InitPEFActivity: bind creates a PefApi_Rpc tied to the activity, and unbind
 * releases its RPC client and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InitPEFActivity_Thunder<T extends InitPEFActivity> implements RpcBind<T> {

    @Override
    public void bind(T activity) {
        activity.mPefApi = new PefApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.release(activity);
        activity.mPefApi = null;
    }
}
