/*
 * Implements RpcBind for XiaoNingServiceDetalActivity. bind assigns a UserApi_Rpc client created
 * for the activity, and unbind releases that activity's RPC resources before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class XiaoNingServiceDetalActivity_Thunder<T extends XiaoNingServiceDetalActivity> implements RpcBind<T> {

  @Override
  public void bind(final T target) {
    target.mUserApi = new UserApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.mUserApi = null;
  }
}
