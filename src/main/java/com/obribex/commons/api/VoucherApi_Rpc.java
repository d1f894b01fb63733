/*
 * Implements VoucherApi by building an HTTPS GET RequestInfo for each endpoint, with 20000 ms
 * timeouts. It copies each argument into a parameter map under the names declared in VoucherApi.
 * It then runs the request through a new RpcClientImpl with the callback and the object given to
 * the constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.VoucherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * <p>接口 com.obribex.commons.api.VoucherApi</p>
 */
public final class VoucherApi_Rpc implements VoucherApi {

    /**
     * Passed unchanged into each execute call.
     */
    private final Object object;

    public VoucherApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$queryUserVouchers_192() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/voucher/query_user_vouchers";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void queryUserVouchers(Integer scene, String doctorId, String doctorTeamId, Integer serviceClass, double price, Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<ArrayList<VoucherInfo>> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$queryUserVouchers_192();
        // Keys repeat the @RpcParam names in VoucherApi, so renaming one in the interface needs
        // the matching change here.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("scene", scene);
        parameter.put("doctorId", doctorId);
        parameter.put("doctorTeamId", doctorTeamId);
        parameter.put("serviceClass", serviceClass);
        // price is autoboxed to a non-null Double, e.g. 0.0 when the caller passes zero.
        parameter.put("price", price);
        parameter.put("pageNo", pageNo);
        parameter.put("pageSize", pageSize);
        requestInfo.parameters = parameter;
        new RpcClientImpl<ArrayList<VoucherInfo>>().execute(requestInfo, rpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$touchVoucher_193() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/voucher/receive_voucher";
        // Receiving a voucher uses GET like the query, matching the interface, which gives no
        // method for touchVoucher.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void touchVoucher(String id, Integer channel, String mobile, RpcServiceCallbackAdapter<String> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$touchVoucher_193();
        Map<String, Object> parameter = new HashMap<>();
        // id, channel and mobile go into the map as given, nulls included; if SignInterceptor
        // runs, the sign is computed over the JSON of this map.
        parameter.put("id", id);
        parameter.put("channel", channel);
        parameter.put("mobile", mobile);
        requestInfo.parameters = parameter;
        new RpcClientImpl<String>().execute(requestInfo, rpcCallback, this.object);
    }

}
