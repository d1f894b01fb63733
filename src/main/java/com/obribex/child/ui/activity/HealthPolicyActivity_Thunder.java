/*
 * On bind, sets the activity's mRecoveryApi to a RecoveryApi_Rpc client built on the activity; on
 * unbind, releases the client state held for the activity and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthPolicyActivity_Thunder<T extends HealthPolicyActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mRecoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mRecoveryApi = null;
  }
}
