/*
 * Attaches OutpatientApi_Rpc to the program activity on bind, and on unbind releases the
 * activity's RPC client and clears the field.
 */
package com.obribex.child.ui.activity.rehabilitation;

import com.obribex.child.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationProgramActivity_Thunder<T extends RehabilitationProgramActivity>
    implements RpcBind<T> {

  @Override
  public void bind(final T target) {
    target.outpatientApi = new OutpatientApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.outpatientApi = null;
  }
}
