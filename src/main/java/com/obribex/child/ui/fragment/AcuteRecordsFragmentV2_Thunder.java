/*
 * Wires the fragment's RPC field: bind creates an AsthmaMassApi_Rpc tied to the fragment, and
 * unbind calls RpcClientImpl.unbind for it before clearing the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.AsthmaMassApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AcuteRecordsFragmentV2_Thunder<T extends AcuteRecordsFragmentV2> implements RpcBind<T> {

  @Override 
  public void bind(T target) {
    target.mAsthmaMassApi = new AsthmaMassApi_Rpc(target);
  }

  @Override 
  public void unbind(T target) {
    RpcClientImpl.unbind(target);
    target.mAsthmaMassApi = null;
  }
}
