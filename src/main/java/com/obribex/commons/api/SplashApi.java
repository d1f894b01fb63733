/*
 * Declares the splash-details call, which sends an md5Key query parameter and reports its result
 * as a String through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface SplashApi {

    /**
     * 启动页详情
     */
    @RpcApi(path = "/yb-api/splash/details", https = true)
    public void getSplashDetails(@RpcParam(name = "md5Key") String md5Key, RpcServiceCallbackAdapter<String> rpcServiceCallback);
}
