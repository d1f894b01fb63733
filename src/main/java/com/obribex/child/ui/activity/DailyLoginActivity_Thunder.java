/*
 * Gives DailyLoginActivity its RPC client: bind sets mSignApi to a SignApi_Rpc tied to the
 * activity, and unbind releases that client and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.SignApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DailyLoginActivity_Thunder<T extends DailyLoginActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mSignApi = new SignApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mSignApi = null;
    }

}
