/*
 * Injects four RPC API objects (user, voucher, home and message) into the chat fragment on bind.
 * Unbind first releases the RPC clients registered for the fragment, then sets all four fields to
 * null.
 */
package com.obribex.child.ui.fragment.inquiry;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatMessageFragment_Thunder<T extends ChatMessageFragment> implements RpcBind<T> {

    public void bind(T android_view) {
        android_view.mUserApi = new UserApi_Rpc(android_view);
        android_view.mVoucherApi = new VoucherApi_Rpc(android_view);
        android_view.api = new HomeApi_Rpc(android_view);
        android_view.mMessageApi = new MessageApi_Rpc(android_view);
    }

    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mUserApi = null;
        target.mVoucherApi = null;
        target.api = null;
        target.mMessageApi = null;
    }
}
