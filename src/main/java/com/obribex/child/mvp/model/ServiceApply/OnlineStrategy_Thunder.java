/*
 * On bind, gives an OnlineStrategy a new UserApi_Rpc; on unbind, releases the component from the
 * RPC client and clears the field.
 */
package com.obribex.child.mvp.model.ServiceApply;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OnlineStrategy_Thunder<T extends OnlineStrategy> implements RpcBind<T> {
  @Override
  public void bind(T component) {
    component.mUserApi = new UserApi_Rpc(component);
  }

  @Override
  public void unbind(T component) {
    RpcClientImpl.release(component);
    component.mUserApi = null;
  }
}
