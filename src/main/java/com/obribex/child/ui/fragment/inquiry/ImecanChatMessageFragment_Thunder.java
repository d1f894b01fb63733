/*
 * Assigns the fragment's three RPC API fields on bind, and on unbind releases the fragment's RPC
 * client state before clearing those fields.
 */
package com.obribex.child.ui.fragment.inquiry;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanChatMessageFragment_Thunder<T extends ImecanChatMessageFragment> implements RpcBind<T> {

    @Override
    public void bind(T object) {
        object.mUserApi = new UserApi_Rpc(object);
        object.mVoucherApi = new VoucherApi_Rpc(object);
        object.api = new HomeApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        // Release comes first; once the three fields are nulled, any use of them needs a new bind.
        RpcClientImpl.release(object);
        object.mUserApi = null;
        object.mVoucherApi = null;
        object.api = null;
    }

}
