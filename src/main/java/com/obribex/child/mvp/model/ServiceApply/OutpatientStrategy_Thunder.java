/*
 * Binds the RPC client for OutpatientStrategy: bind creates an OutPatientApi_Rpc tied to the
 * target, and unbind unregisters the target before clearing the field.
 */
package com.obribex.child.mvp.model.ServiceApply;

import com.obribex.commons.api.OutPatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientStrategy_Thunder<T extends OutpatientStrategy> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mOutPatientApi = new OutPatientApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unregister(target);
        target.mOutPatientApi = null;
    }

}
