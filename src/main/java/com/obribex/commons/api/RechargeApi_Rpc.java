/*
 * Implements RechargeApi's single deposit-booking call. The builder fixes the path, POST, https
 * and timeouts of 20000. doDepositBookingRequest attaches the RechargeRequest as bodyParameter
 * with an empty parameter map, then calls execute on a new RpcClientImpl with the callback and the
 * constructor's object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RechargeApi_Rpc
        implements RechargeApi {
    /**
     * Only read to pass as the third argument to execute.
     */
    private final Object object;

    public RechargeApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doDepositBookingRequest_13() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/deposit_booking";
        // Taken from method = MethodType.POST on the annotation.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doDepositBookingRequest(RechargeRequest bodyParameter, RpcServiceCallbackAdapter<RechargeResponse> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDepositBookingRequest_13();
        // Assigned though empty, so parameters is non-null while the data travels in
        // bodyParameter.
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }
}
