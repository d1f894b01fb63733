/*
 * Binds PerfectInformationNewActivity's captchaApi and userApi to _Rpc clients for the activity;
 * unbind releases the target's RpcClientImpl resources and clears both fields, so calls belong
 * between bind and unbind.
 */
package com.obribex.children.ui.auth;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.CaptchaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PerfectInformationNewActivity_Thunder<T extends PerfectInformationNewActivity> implements RpcBind<T> {
    @Override
    public void bind(final T target) {
        target.captchaApi = new CaptchaApi_Rpc(target);
        target.userApi = new UserApi_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
        RpcClientImpl.release(target);
        target.captchaApi = null;
        target.userApi = null;
    }
}
