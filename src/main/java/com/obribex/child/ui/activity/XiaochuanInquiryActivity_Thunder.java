/*
 * Wires the activity's inquiry RPC client: bind gives the target a new InquiryApi_Rpc, and unbind
 * releases the target's RPC client state and then clears that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class XiaochuanInquiryActivity_Thunder<T extends XiaochuanInquiryActivity> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mInquiryApi = new InquiryApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mInquiryApi = null;
    }
}
