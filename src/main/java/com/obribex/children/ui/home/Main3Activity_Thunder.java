package com.obribex.children.ui.home;

import com.obribex.child.api.CodeenTryApi_Rpc;
import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Creates the three RPC clients, each built with the activity. Unbind runs RpcClientImpl.release
 * and then clears all three.
 */
public final class Main3Activity_Thunder<T extends Main3Activity> implements RpcBind<T> {
  public void bind(T target) {
    target.homeApi = new HomeApi_Rpc(target);
    target.userApi = new UserApi_Rpc(target);
    target.codeenTryApi = new CodeenTryApi_Rpc(target);
  }

  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.homeApi = null;
    target.userApi = null;
    target.codeenTryApi = null;
  }
}
