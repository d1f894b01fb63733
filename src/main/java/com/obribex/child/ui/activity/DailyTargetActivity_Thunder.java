/*
 * Gives the activity its RecoveryApi client on bind. On unbind it cancels the activity's requests
 * and drops the client.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DailyTargetActivity_Thunder<T extends DailyTargetActivity> implements RpcBind<T> {
  @Override
  public void bind(T t) {
    t.mRecoveryApi=new RecoveryApi_Rpc(t);
  }

  @Override
  public void unbind(T t) {
    RpcClientImpl.cancelRequests(t);
    t.mRecoveryApi=null;
  }
}
