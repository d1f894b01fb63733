/*
 * Gives a MedicationRAActivity its home and medicine RPC clients on bind; unbind calls
 * RpcClientImpl.release on the activity and then clears both client fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.commons.api.MedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicationRAActivity_Thunder<T extends MedicationRAActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mHomeApi = new HomeApi_Rpc(target);
    target.mMedicineApi = new MedicineApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mHomeApi = null;
    target.mMedicineApi = null;
  }
}
