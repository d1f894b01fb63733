/*
 * Gives a RegisterStep1Activity a UserApi RPC client on bind; unbind calls RpcClientImpl.release
 * for that activity and then clears the field.
 */
package com.obribex.children.ui.auth;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RegisterStep1Activity_Thunder<T extends RegisterStep1Activity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.userApi = new UserApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.userApi = null;
  }
}
