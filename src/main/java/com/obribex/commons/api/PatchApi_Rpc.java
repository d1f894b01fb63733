/*
 * Implements PatchApi by building a request description and handing it, with the caller's
 * callback, to execute on a new RpcClientImpl. checkPatchFixRequest first gets a fresh RequestInfo
 * from its builder, then fills a map with the six arguments under the annotation's key names, then
 * calls execute. Each call creates its own RequestInfo, map and client, so the only state shared
 * between calls is the object given to the constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.RpcResponse;

public final class PatchApi_Rpc implements PatchApi {
    /**
     * Passed unchanged as the third argument of every execute call and not read anywhere else in
     * this class.
     */
    private final Object object;

    public PatchApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Values come from the PatchApi annotation: https = true becomes https, and the absent method
     * becomes methodType GET.
     */
    private final RequestInfo buildRequestInfoMethodName$$checkPatchFixRequest_60() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/as/sp";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void checkPatchFixRequest(Integer patchFix, String secretKey, String patchSystemVersion, String osPlatformVersion, String phoneModel, String networkEnv, RpcServiceCallbackAdapter<RpcResponse> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$checkPatchFixRequest_60();
        // A null argument, such as a missing patchFix, is still stored under its key, since
        // HashMap accepts null values.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pf", patchFix);
        parameters.put("sk", secretKey);
        parameters.put("psv", patchSystemVersion);
        parameters.put("opv", osPlatformVersion);
        parameters.put("pm", phoneModel);
        parameters.put("ne", networkEnv);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }
}
