/*
 * Connects the two RPC fields of EstimateDoctorActivity: bind creates a PlanHealthApi_Rpc and a
 * RecoveryApi_Rpc tied to the activity, and unbind calls RpcClientImpl.release for it before
 * nulling both.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.PlanHealthApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EstimateDoctorActivity_Thunder<T extends EstimateDoctorActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.api = new PlanHealthApi_Rpc(target);
    target.recoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.api = null;
    target.recoveryApi = null;
  }
}
