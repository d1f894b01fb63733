/*
 * Creates the GrowingApi client for a dialog on bind; on unbind, calls RpcClientImpl.release with
 * that dialog and then nulls the field.
 */
package com.obribex.children.ui.home;

import com.obribex.base.api.GrowingApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Thunder 注解解析生成的代码
 */
public final class HomeZhuanbinDialog_Thunder<T extends HomeZhuanbinDialog> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.growingApi = new GrowingApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.growingApi = null;
  }
}
