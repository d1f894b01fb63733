/*
 * Gives the fragment its UserApi: bind assigns a UserApi_Rpc built around it, and unbind calls
 * RpcClientImpl.release then nulls the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthDataFragment_Thunder<T extends HealthDataFragment>
    implements RpcBind<T> {
  public void bind(T _target) {
    _target.api = new UserApi_Rpc(_target);
  }

  public void unbind(T _target) {
    RpcClientImpl.release(_target);
    _target.api = null;
  }
}
