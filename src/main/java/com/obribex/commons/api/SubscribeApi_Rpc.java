/*
 * Implements SubscribeApi by having a private builder create a fresh RequestInfo for each call and
 * passing it, with the caller's callback and the object from the constructor, to a new
 * RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SubscribeReq;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * subscribe and unsubscribe differ only in their path. Both set methodType POST to match
 * method = MethodType.POST, send the SubscribeReq as the body with an empty parameter map, and
 * expect no result value.
 */
final public class SubscribeApi_Rpc implements SubscribeApi {
    /**
     * Shared by both methods and passed unchanged as the last argument to execute; it is fixed at
     * construction.
     */
    private final Object object;

    public SubscribeApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Because each call gets a new RequestInfo, the body of one subscribe request cannot end up on
     * another, even when calls overlap.
     */
    private final RequestInfo buildSubscribeRequestInfo() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/user/subscribe";
        info.methodType = MethodType.POST;
        info.https = true;

        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    final public void subscribe(SubscribeReq subscribeReq, RpcServiceCallbackAdapter<Void> rpcServiceCallback) {
        final RequestInfo info = buildSubscribeRequestInfo();
        final HashMap<String, Object> map = new HashMap<String, Object>();
        info.bodyParameter = subscribeReq;
        info.parameters = map;
        new RpcClientImpl<Void>().execute(info, rpcServiceCallback, object);
    }

    /**
     * Repeats the subscribe builder's settings except for the path. The two builders are separate,
     * so any change to the shared settings has to be made in both.
     */
    private final RequestInfo buildUnsubscribeRequestInfo() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/user/unsubscribe";
        info.methodType = MethodType.POST;
        info.https = true;

        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    final public void unsubscribe(SubscribeReq subscribeReq, RpcServiceCallbackAdapter<Void> rpcServiceCallback) {
        final RequestInfo info = buildUnsubscribeRequestInfo();
        final HashMap<String, Object> map = new HashMap<String, Object>();
        info.bodyParameter = subscribeReq;
        info.parameters = map;
        new RpcClientImpl<Void>().execute(info, rpcServiceCallback, object);
    }
}
