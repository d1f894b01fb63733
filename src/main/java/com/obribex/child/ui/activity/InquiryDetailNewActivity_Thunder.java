package com.obribex.child.ui.activity;

import com.obribex.commons.api.OrderApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * bind gives the activity an OrderApi_Rpc in mOrderApi; unbind calls RpcClientImpl.release with
 * the activity, then clears the field.
 */
public final class InquiryDetailNewActivity_Thunder<T extends InquiryDetailNewActivity> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mOrderApi = new OrderApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mOrderApi = null;
    }
}
