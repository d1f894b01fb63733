/*
 * Binds and releases the fragment's RPC client: bind assigns a UserApi_Rpc to userApi, and unbind
 * cancels the target's requests and clears userApi.
 */
package com.obribex.children.ui.user.fragment;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class UserInfoFragment_Thunder<T extends UserInfoFragment> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.userApi = new UserApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.cancelRequests(target);
    target.userApi = null;
  }
}
