/*
 * Ties the activity's knowApi field to its lifetime: bind creates a KnowApi_Rpc for the activity,
 * and unbind cancels that activity's requests before clearing the field.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import com.obribex.commons.api.KnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PleasureSearchActivity_Thunder<T extends PleasureSearchActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.knowApi = new KnowApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.cancelRequests(target);
    target.knowApi = null;
  }
}
