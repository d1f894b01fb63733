package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * bind creates the host's RecoveryApi. unbind calls RpcClientImpl.release with the host, then
 * leaves mRecoveryApi null.
 */
public final class DoctorFansActivity_Thunder<T extends DoctorFansActivity> implements RpcBind<T> {
  @Override
  public void bind(T host) {
    host.mRecoveryApi = new RecoveryApi_Rpc(host);
  }

  @Override
  public void unbind(T host) {
    RpcClientImpl.release(host);
    host.mRecoveryApi = null;
  }
}
