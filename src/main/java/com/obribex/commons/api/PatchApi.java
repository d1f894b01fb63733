package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.RpcResponse;

/**
 * PatchApi_Rpc must mirror these annotations: the same URL, https flag and parameter keys.
 */
@Rpc
public interface PatchApi {
    /**
     * With no f given, the paired request uses methodType 256.
     */
    @RpcApi(path = "/yb-api/as/sp", https = true)
    void checkPatchFixRequest(@RpcParam(a = "pf") Integer patchFix,
                              @RpcParam(a = "sk") String secretKey,
                              @RpcParam(a = "psv") String patchSystemVersion,
                              @RpcParam(a = "opv") String osPlatformVersion,
                              @RpcParam(a = "pm") String phoneModel,
                              @RpcParam(a = "ne") String networkEnv,
                              RpcServiceCallbackAdapter<RpcResponse> rpcCallBack);
}
