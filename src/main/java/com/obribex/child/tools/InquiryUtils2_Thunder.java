/*
 * Binder for InquiryUtils2: bind builds InquiryApi_Rpc and RecoveryApi_Rpc with the target and
 * sets both RPC fields; unbind releases the target's RPC client and clears both fields.
 */
package com.obribex.child.tools;

import com.obribex.child.api.InquiryApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InquiryUtils2_Thunder<T extends InquiryUtils2> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.api = new InquiryApi_Rpc(target);
    target.mRecoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.api = null;
    target.mRecoveryApi = null;
  }
}
