/*
 * Points RecordSelectHistoryActivity's api field at an RpcAsthmaApi_Rpc built on the activity.
 * Unbind releases the activity in RpcClientImpl and then clears the field.
 */
package com.obribex.child.ui.activity.record;

import com.obribex.child.api.RpcAsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecordSelectHistoryActivity_Thunder<T extends RecordSelectHistoryActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.api = new RpcAsthmaApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.api = null;
    }
}
