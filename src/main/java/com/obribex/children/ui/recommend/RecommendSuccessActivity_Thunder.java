/*
 * Gives a RecommendSuccessActivity a RecommendApi_Rpc built on the activity on bind; unbind calls
 * RpcClientImpl.release for it, then clears the field.
 */
package com.obribex.children.ui.recommend;

import com.obribex.commons.api.recommend.RecommendApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecommendSuccessActivity_Thunder<T extends RecommendSuccessActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.recommendApi = new RecommendApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.recommendApi = null;
  }
}
