/*
 * Binds EBLoginActivity's three @RpcService fields to generated _Rpc clients built for that
 * activity; unbind releases the target's RpcClientImpl resources and nulls the fields, so login
 * requests must run only between bind and unbind.
 */
package com.obribex.children.ui.auth;

import com.obribex.child.api.UserApi2_Rpc;
import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.rpc.RpcKnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EBLoginActivity_Thunder<T extends EBLoginActivity> implements RpcBind<T> {
    @Override
    public void bind(final T target) {
        target.userApi = new UserApi_Rpc(target);
        target.rpcKnowApi = new RpcKnowApi_Rpc(target);
        target.userApi2 = new UserApi2_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
        RpcClientImpl.release(target);
        target.userApi = null;
        target.rpcKnowApi = null;
        target.userApi2 = null;
    }
}
