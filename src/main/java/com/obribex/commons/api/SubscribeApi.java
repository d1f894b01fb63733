/*
 * Declares subscribe and unsubscribe. Each is a POST over HTTPS that sends a SubscribeReq as the
 * body and reports back through a callback typed Void, so no result value is carried.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SubscribeReq;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

@Rpc
public interface SubscribeApi {

    /**
     * 订阅
     */
    @RpcApi(path = "/yb-api/user/subscribe", method = MethodType.POST, https = true)
    public void subscribe(@RpcBody SubscribeReq subscribeReq, RpcServiceCallbackAdapter<Void> rpcServiceCallback);

    /**
     * 取消订阅
     */
    @RpcApi(path = "/yb-api/user/unsubscribe", method = MethodType.POST, https = true)
    public void unsubscribe(@RpcBody SubscribeReq subscribeReq, RpcServiceCallbackAdapter<Void> rpcServiceCallback);
}
