/*
 * Binds an InquiryApi_Rpc client to the host's mInquiryApi; unbind releases the host's RPC client
 * state and clears that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FirstVisitActivity_Thunder <T extends FirstVisitActivity> implements RpcBind<T> {

    public void bind(T host) {
        host.mInquiryApi = new InquiryApi_Rpc(host);

    }

    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mInquiryApi = null;

    }

}
