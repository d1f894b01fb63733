/*
 * Gives the activity its DiseaseApi client on bind. On unbind it cancels the activity's requests
 * and drops the client.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DiseaseApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseDetailActivity_Thunder<T extends DiseaseDetailActivity> implements RpcBind<T> {
  @Override
  public void bind(T t) {
    t.mDiseaseApi=new DiseaseApi_Rpc(t);
  }

  @Override
  public void unbind(T t) {
    RpcClientImpl.cancelRequests(t);
    t.mDiseaseApi=null;
  }
}
