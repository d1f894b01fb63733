/*
 * Gives a SmokingHistoryActivity its RpcAsthmaApi client on bind, then releases the activity's RPC
 * client and clears the field on unbind.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.RpcAsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SmokingHistoryActivity_Thunder<T extends SmokingHistoryActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
      target.api = new RpcAsthmaApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
      RpcClientImpl.release(target);
      target.api = null;
  }
}
