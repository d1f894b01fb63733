/*
 * When bound, gives the fragment a UserApi_Rpc built on it. When unbound, it releases the
 * fragment's RPC client and sets api to null.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthWeekDataFragment_Thunder<T extends HealthWeekDataFragment> implements RpcBind<T> {
  @Override
  public void bind(final T target) {
    target.api= new UserApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.api = null;
  }
}
