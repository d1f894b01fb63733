/*
 * Implements SplashApi with a single GET to the splash-details path, sending the key as one query
 * parameter through a new RpcClientImpl along with the constructor's object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class SplashApi_Rpc implements SplashApi {
    private final Object object;

    public SplashApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildSplashDetailsRequestInfo() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/splash/details";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    final public void getSplashDetails(String key, RpcServiceCallbackAdapter<String> rpcServiceCallback) {
        final RequestInfo info = buildSplashDetailsRequestInfo();
        final Map<String, Object> map = new HashMap<String, Object>();
        // The key string md5Key must match the @RpcParam name on SplashApi; the Java parameter
        // being called key has no effect on the request.
        map.put("md5Key", key);
        info.parameters = map;
        new RpcClientImpl<String>().execute(info, rpcServiceCallback, object);
    }
}
