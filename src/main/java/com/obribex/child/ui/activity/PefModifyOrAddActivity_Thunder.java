/*
 * Gives the activity its PefApi as a PefApi_Rpc on bind; unbind releases the RPC client's hold on
 * the activity, then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PefModifyOrAddActivity_Thunder<T extends PefModifyOrAddActivity> implements RpcBind<T> {
  @Override
  public void bind(final T target) {
    target.mPefApi = new PefApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    
    target.mPefApi = null;
  }
}
