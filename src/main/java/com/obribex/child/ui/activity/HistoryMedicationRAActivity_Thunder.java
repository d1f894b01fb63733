/*
 * Gives the activity its RPC API. bind creates an RpcMedicineApi_Rpc around the activity and
 * stores it in mRpcMedicineApi. unbind calls RpcClientImpl.release for the activity and then sets
 * the field to null.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HistoryMedicationRAActivity_Thunder<T extends HistoryMedicationRAActivity> implements RpcBind<T> {
  @Override
  public void bind(T object) {
    com.obribex.commons.api.RpcMedicineApi_Rpc mRpcMedicineApi_ = new com.obribex.commons.api.RpcMedicineApi_Rpc(object);

    object.mRpcMedicineApi = mRpcMedicineApi_;
  }

  @Override
  public void unbind(T object) {
    RpcClientImpl.release(object);

    // Cleared after the RpcClientImpl.release call.
    object.mRpcMedicineApi = null;
  }
}
