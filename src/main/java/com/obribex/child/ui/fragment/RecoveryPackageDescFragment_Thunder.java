/*
 * Installs both RPC proxies on the fragment: bind builds a DoctorApi_Rpc and a RecoveryApi_Rpc
 * from it, and unbind passes it to RpcClientImpl.release, then nulls both fields.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecoveryPackageDescFragment_Thunder<T extends RecoveryPackageDescFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mDoctorApi = new DoctorApi_Rpc(t);
        t.mRecoveryApi = new RecoveryApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mDoctorApi = null;
        t.mRecoveryApi = null;
    }
}
