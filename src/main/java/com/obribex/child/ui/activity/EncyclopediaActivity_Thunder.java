/*
 * Connects the RPC field of EncyclopediaActivity: bind creates a DiseaseApi_Rpc tied to the
 * activity, and unbind calls RpcClientImpl.release for it before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DiseaseApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EncyclopediaActivity_Thunder<T extends EncyclopediaActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mDiseaseApi = new DiseaseApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mDiseaseApi = null;
  }
}
