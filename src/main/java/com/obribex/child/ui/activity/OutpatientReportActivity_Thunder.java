/*
 * Fills the activity's two @RpcService fields with OutPatientApi_Rpc and RecoveryApi_Rpc clients
 * built around the activity; unbind releases the client resources held for that activity and then
 * clears both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientReportActivity_Thunder<T extends OutpatientReportActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mOutPatientApi = new OutPatientApi_Rpc(target);
    target.mRecoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mOutPatientApi = null;
    target.mRecoveryApi = null;
  }

}
