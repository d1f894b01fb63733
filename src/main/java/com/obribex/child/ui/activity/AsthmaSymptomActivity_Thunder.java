/*
 * Binds the activity's AsthmaApi field to an AsthmaApi_Rpc built for that activity, and on unbind
 * releases the activity's RPC client before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaSymptomActivity_Thunder<T extends AsthmaSymptomActivity> implements RpcBind<T> {
    @Override
    public void bind(T owner) {
        owner.mAsthmaApi = new AsthmaApi_Rpc(owner);
    }

    @Override
    public void unbind(T owner) {
        RpcClientImpl.release(owner);
        owner.mAsthmaApi = null;
    }
}
