/*
 * bind gives a PlanHealthDetailsActivity the PlanHealthApi_Rpc that its getDetails call uses;
 * unbind releases the activity's RPC client, then clears api.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.PlanHealthApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PlanHealthDetailsActivity_Thunder<T extends PlanHealthDetailsActivity> implements RpcBind<T> {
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
