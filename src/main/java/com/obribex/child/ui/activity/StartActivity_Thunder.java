/*
 * Wires the activity's @RpcService fields: bind gives mSignApi and mRpcDoctorApi2 each a proxy
 * built with the activity, and unbind releases the activity's client resources through
 * RpcClientImpl before nulling both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.SignApi_Rpc;
import com.obribex.commons.api.rpc.RpcDoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class StartActivity_Thunder<T extends StartActivity> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
            target.mSignApi = new SignApi_Rpc(target);
            target.mRpcDoctorApi2 = new RpcDoctorApi_Rpc(target);
          }

    @Override
    public void unbind(final T target) {
            RpcClientImpl.release(target);
            target.mSignApi = null;
            target.mRpcDoctorApi2 = null;
          }
}
