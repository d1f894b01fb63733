/*
 * Attaches and detaches the growth-record RPC API on a GrowupBriefActivity through the RpcBind
 * bind and unbind pair.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import com.obribex.child.api.GrowthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class GrowupBriefActivity_Thunder<T extends GrowupBriefActivity> implements RpcBind<T> {
  @Override
  public void bind(T activity) {
    activity.mGrowthRecordApi = new GrowthRecordApi_Rpc(activity);
  }

  @Override
  public void unbind(T activity) {
    // Releases client resources tied to this activity before the API reference is dropped.
    RpcClientImpl.release(activity);
    activity.mGrowthRecordApi = null;
  }
}
