/*
 * Fills and clears IConsultation2Activity.mUserApi. bind gives the activity a UserApi_Rpc created
 * for it. unbind releases the RPC client state held for that activity, then nulls the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class IConsultation2Activity_Thunder<T extends IConsultation2Activity> implements RpcBind<T> {
  @Override public void bind(final T target) {
    target.mUserApi = new UserApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target); target.mUserApi = null;
  }
}
