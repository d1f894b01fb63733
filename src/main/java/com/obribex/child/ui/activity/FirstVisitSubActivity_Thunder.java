package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * This sets mInquiryId's API field, mInquiryApi, to an InquiryApi_Rpc for the target. On unbind,
 * RpcClientImpl.release runs before the field is cleared.
 */
public final class FirstVisitSubActivity_Thunder<T extends FirstVisitSubActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mInquiryApi = new InquiryApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mInquiryApi = null;
    }

}
