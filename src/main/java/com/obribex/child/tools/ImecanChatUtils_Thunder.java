/*
 * Binder for ImecanChatUtils: bind puts a HealthTeacherApi_Rpc built with the target into its
 * service field; unbind releases the target's RPC client and clears that field.
 */
package com.obribex.child.tools;

import com.obribex.child.api.HealthTeacherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanChatUtils_Thunder<T extends ImecanChatUtils> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mHealthTeacherApi = new HealthTeacherApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mHealthTeacherApi = null;
  }
}
