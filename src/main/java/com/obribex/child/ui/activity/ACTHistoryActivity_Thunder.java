/*
 * Supplies the activity's RPC client: bind assigns a DiseaseselftestApi_Rpc tied to the activity,
 * and unbind releases the activity's client state and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.DiseaseselftestApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ACTHistoryActivity_Thunder<T extends ACTHistoryActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mDiseaseselftestApi = new DiseaseselftestApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mDiseaseselftestApi = null;
  }
}
