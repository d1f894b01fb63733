/*
 * Attaches a RecoveryApi_Rpc to the activity's mRecoveryApi on bind, and on unbind releases the
 * activity's RPC client and clears that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaHistoryActivity_Thunder<T extends AsthmaHistoryActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mRecoveryApi = new RecoveryApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mRecoveryApi=null;
    }
}
