/*
 * Assigns the activity's two RPC API fields, each built with the activity passed in. unbind first
 * releases that activity's client through RpcClientImpl, then nulls both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.ClinicApi_Rpc;
import com.obribex.commons.api.OrderApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TheClinicActivity_Thunder<T extends TheClinicActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mClinicApi = new ClinicApi_Rpc(target);
    target.mOrderApi = new OrderApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mClinicApi = null;
    target.mOrderApi = null;
  }
}
