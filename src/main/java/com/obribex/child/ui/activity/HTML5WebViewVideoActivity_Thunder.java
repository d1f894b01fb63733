/*
 * On bind, fills the activity's @RpcService field with a HealthSelfTestApi_Rpc client; on unbind,
 * cancels the target's pending RPC requests and then clears that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.HealthSelfTestApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HTML5WebViewVideoActivity_Thunder<T extends com.obribex.child.ui.activity.HTML5WebViewVideoActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mHealthSelfTestApi = new com.obribex.commons.api.HealthSelfTestApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.cancelRequests(target);
    target.mHealthSelfTestApi = null;
  }
}
