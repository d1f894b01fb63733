/*
 * Connects ChatForRecoveryInquiryActivity to its RPC client: bind sets mInquiryApi to a new
 * InquiryApi_Rpc built around the activity, and unbind releases the activity through RpcClientImpl
 * and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForRecoveryInquiryActivity_Thunder<T extends ChatForRecoveryInquiryActivity> implements RpcBind<T> {
    @Override
    public void bind(T bindObject) {
        bindObject.mInquiryApi = new InquiryApi_Rpc(bindObject);
    }

    @Override
    public void unbind(T bindObject) {
        RpcClientImpl.release(bindObject);
        bindObject.mInquiryApi = null;
    }
}
