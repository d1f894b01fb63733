/*
 * Implements SystemDateApi by building a GET request to the server date endpoint over HTTPS, with
 * 20000 ms connect, read and write timeouts. It hands the request to a new RpcClientImpl together
 * with the callback and the object given to the constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SystemDateApi_Rpc implements SystemDateApi {

    /**
     * Passed unchanged into the execute call; how it is used is up to RpcClientImpl.
     */
    private final Object object;

    public SystemDateApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$getServerSystemDate_139() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/home/sys/date";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getServerSystemDate(RpcServiceCallbackAdapter<ServiceSystemDateBean> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getServerSystemDate_139();
        // The endpoint takes no arguments, so parameters is an empty map rather than left unset.
        requestInfo.parameters = new HashMap<>();
        new RpcClientImpl<ServiceSystemDateBean>().execute(requestInfo, rpcCallback, this.object);
    }
}
