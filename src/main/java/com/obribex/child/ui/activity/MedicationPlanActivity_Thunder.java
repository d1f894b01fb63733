/*
 * Gives a MedicationPlanActivity its home and medicine RPC clients on bind, which the activity's
 * requests and callbacks go through. unbind calls RpcClientImpl.release on the activity, then
 * nulls both client fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicationPlanActivity_Thunder<T extends MedicationPlanActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mHomeApi = new HomeApi_Rpc(target);
    target.mRpcMedicineApi = new RpcMedicineApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mHomeApi = null;
    target.mRpcMedicineApi = null;
  }
}
