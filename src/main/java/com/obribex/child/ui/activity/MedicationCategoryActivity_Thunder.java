/*
 * Gives a MedicationCategoryActivity its medicine RPC client on bind; unbind calls
 * RpcClientImpl.release on the activity, then clears that client field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicationCategoryActivity_Thunder<T extends MedicationCategoryActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mRpcMedicineApi = new RpcMedicineApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mRpcMedicineApi = null;
  }
}
