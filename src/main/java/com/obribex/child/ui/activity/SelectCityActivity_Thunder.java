package com.obribex.child.ui.activity;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SelectCityActivity_Thunder<T extends SelectCityActivity> implements RpcBind<T> {
  /**
   * Gives the target a SearchApi_Rpc; unbind calls RpcClientImpl.release and then clears the field.
   */
  @Override public void bind(T target) {
    target.mSearchApi = new com.obribex.commons.api.SearchApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mSearchApi = null;
  }
}
