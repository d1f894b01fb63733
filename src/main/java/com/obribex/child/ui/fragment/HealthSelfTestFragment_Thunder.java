/*
 * Gives the fragment an RpcDiseaseSelfTestApi_Rpc built on it when bound. When unbound, it
 * releases the RPC client registered for the fragment and nulls the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.RpcDiseaseSelfTestApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthSelfTestFragment_Thunder<T extends HealthSelfTestFragment> implements RpcBind<T> {
  @Override
  public void bind(final T target) {
    target.mRpcDiseaseSelfTestApi= new RpcDiseaseSelfTestApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.mRpcDiseaseSelfTestApi = null;
  }
}
