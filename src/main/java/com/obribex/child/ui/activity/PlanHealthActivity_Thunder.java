/*
 * bind gives a PlanHealthActivity a PlanHealthApi_Rpc built on the activity itself; unbind
 * releases the activity's RPC client, then clears api.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.PlanHealthApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PlanHealthActivity_Thunder<T extends PlanHealthActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.api = new PlanHealthApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.api = null;
  }
}
