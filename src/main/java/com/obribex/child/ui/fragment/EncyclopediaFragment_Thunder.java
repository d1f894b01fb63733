/*
 * Wires the fragment's mRpcDiseaseApi field: bind assigns a RpcDiseaseApi_Rpc built around the
 * fragment, and unbind calls RpcClientImpl.release with it before clearing the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.RpcDiseaseApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EncyclopediaFragment_Thunder<T extends EncyclopediaFragment>
    implements RpcBind<T> {
  public void bind(T _target) {
    _target.mRpcDiseaseApi = new RpcDiseaseApi_Rpc(_target);
  }

  public void unbind(T _target) {
    RpcClientImpl.release(_target);
    _target.mRpcDiseaseApi = null;
  }
}
