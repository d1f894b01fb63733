/*
 * Fills and clears the InquiryFactory api field: bind creates a RecoveryMassApi_Rpc for the
 * factory, and unbind releases its RPC client state and nulls the field.
 */
package com.obribex.child.ui.fragment.inquiry;

import com.obribex.child.api.RecoveryMassApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InquiryFactory_Thunder<T extends InquiryFactory> implements RpcBind<T> {

    @Override
    public void bind(T object) {
        object.api = new RecoveryMassApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.release(object);
        object.api = null;
    }

}
