/*
 * On bind, assigns new RPC client objects to the activity's two API fields. On unbind, calls
 * RpcClientImpl.release for the activity first and then sets both fields to null.
 */
package com.obribex.child.ui.activity.rehabilitation;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.child.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientStep1Activity_Thunder<T extends OutpatientStep1Activity> implements RpcBind<T> {
  @Override
  public void bind(final T activity) {
    activity.outpatientApi = new OutpatientApi_Rpc(activity);
    activity.api = new HomeApi_Rpc(activity);
  }

  @Override
  public void unbind(final T activity) {
    RpcClientImpl.release(activity);
    activity.outpatientApi = null;
    activity.api = null;
  }
}
