/*
 * Gives an InducingFactorContactActivity its AsthmaApi_Rpc on bind; on unbind releases the
 * activity's RPC client state and nulls mAsthmaApi.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InducingFactorContactActivity_Thunder<T extends InducingFactorContactActivity> implements RpcBind<T> {
    public void bind(T t) {
        t.mAsthmaApi = new AsthmaApi_Rpc(t);
    }

    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mAsthmaApi = null;
    }
}
