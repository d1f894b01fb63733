/*
 * bind gives a PefActivityNew a PefApi_Rpc built for it, and unbind releases the RPC client's hold
 * on the activity and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PefActivityNew_Thunder<T extends PefActivityNew> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mPefApi = new PefApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mPefApi = null;
  }
}
