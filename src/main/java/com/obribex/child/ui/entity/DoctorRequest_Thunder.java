/*
 * Binds a DoctorRequest by assigning a new DoctorApi_Rpc to its mDoctorApi, and unbinds by
 * releasing the object's RPC client and clearing that field.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

@SuppressWarnings("unchecked")
public final class DoctorRequest_Thunder <T extends DoctorRequest> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.mDoctorApi = new DoctorApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.release(object);
        object.mDoctorApi = null;
    }
}
