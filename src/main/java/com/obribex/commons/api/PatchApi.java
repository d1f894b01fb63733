/*
 * Declares the patch-check call for the Rpc layer: six named query keys and a callback, sent over
 * https to one path. PatchApi_Rpc implements it by hand, repeating the path, flags and key names,
 * so edits here must be copied there.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.RpcResponse;

/**
 * The key names pf, sk, psv, opv, pm and ne are written out again as map keys in PatchApi_Rpc, so
 * renaming one here does not change the request.
 */
@Rpc
public interface PatchApi {
    /**
     * With no method given, the paired request uses methodType GET.
     */
    @RpcApi(path = "/yb-api/as/sp", https = true)
    void checkPatchFixRequest(@RpcParam(name = "pf") Integer patchFix,
                              @RpcParam(name = "sk") String secretKey,
                              @RpcParam(name = "psv") String patchSystemVersion,
                              @RpcParam(name = "opv") String osPlatformVersion,
                              @RpcParam(name = "pm") String phoneModel,
                              @RpcParam(name = "ne") String networkEnv,
                              RpcServiceCallbackAdapter<RpcResponse> rpcCallBack);
}
