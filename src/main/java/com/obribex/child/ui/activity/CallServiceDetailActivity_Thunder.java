/*
 * Gives the activity its CallServiceApi client on bind, and on unbind releases the RPC client
 * resources held for that host before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.CallServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CallServiceDetailActivity_Thunder<T extends CallServiceDetailActivity> implements RpcBind<T> {
  @Override
  public void bind(T host) {
    host.mCallApi = new CallServiceApi_Rpc(host);
  }

  @Override
  public void unbind(T host) {
    RpcClientImpl.release(host);
    host.mCallApi = null;
  }
}
