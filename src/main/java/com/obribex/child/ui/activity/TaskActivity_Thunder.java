/*
 * Gives TaskActivity its RPC client: bind sets api to a UserApi_Rpc for the activity, and unbind
 * releases it and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TaskActivity_Thunder<T extends TaskActivity> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.api = new UserApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.api = null;
    }
}
