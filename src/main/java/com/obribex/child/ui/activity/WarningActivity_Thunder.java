/*
 * Implements RpcBind for WarningActivity. bind gives the activity a RecoveryApi_Rpc client created
 * for it, and unbind releases that activity's RPC resources and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class WarningActivity_Thunder<T extends WarningActivity> implements RpcBind<T> {

  @Override
  public void bind(final T target) {
    target.mRecoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.mRecoveryApi = null;
  }
}
