/*
 * Binds an InquiryApi_Rpc built on the activity into mInquiryApi; unbind releases the RPC client
 * state held for the activity and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DiseasetableActivity_Thunder<T extends DiseasetableActivity> implements RpcBind<T> {

    @Override
    public void bind(T holder) {
        holder.mInquiryApi = new InquiryApi_Rpc(holder);
    }

    @Override
    public void unbind(T holder) {
        RpcClientImpl.release(holder);
        holder.mInquiryApi = null;
    }
}
