package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Attaches the UserApi_Rpc instance to the activity and detaches it again.
 */
public final class ProfileMyDetailActivity_Thunder<T extends ProfileMyDetailActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.userApi = new UserApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        // RpcClientImpl.release receives the target while userApi is still set, before the field is
        // cleared.
        RpcClientImpl.release(target);
        target.userApi = null;
    }

}
