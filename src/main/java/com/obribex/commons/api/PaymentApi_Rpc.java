/*
 * Implements PaymentApi with four pairs of a private builder and a public method. Each builder
 * returns a new RequestInfo with a fixed path, method type, https flag and three timeouts of
 * 20000. Its public method then attaches the arguments and calls execute on a new RpcClientImpl
 * with the callback and the constructor's object. The balance and bank card calls send their
 * request object as bodyParameter with an empty parameter map. The Alipay and success-param calls
 * put one string into the map under the annotation's key.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ConfirmSuccessVO;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class PaymentApi_Rpc implements PaymentApi {
    /**
     * Handed as the third argument to execute by all four methods and not read anywhere else here.
     */
    private final Object object;

    public PaymentApi_Rpc(Object ipaymentApi) {
        this.object = ipaymentApi;
    }

    /**
     * Each call gets its own RequestInfo, so changes made to one request never reach another.
     */
    private final RequestInfo buildRequestInfoMethodName$$doBalancePaymentRequest_182() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/balance_payment";
        // Must equal method = MethodType.POST on doBalancePaymentRequest.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doBalancePaymentRequest(PaymentRequest bodyParameter,RpcServiceCallbackAdapter<PaymentVO> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doBalancePaymentRequest_182();
        // An empty map is still assigned, so parameters is not null even though this call sends
        // its data as bodyParameter.
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doAlipayPaymentRequest_183() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/alipay_payment_sync_callback";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doAlipayPaymentRequest(String alipayOrderId, RpcServiceCallbackAdapter<String> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doAlipayPaymentRequest_183();
        Map<String, Object> parameters = new HashMap<>();
        // rwId is the annotation's name for alipayOrderId. A null id is still stored, since
        // HashMap accepts null values, and no bodyParameter is set even though the method type is
        // POST.
        parameters.put("rwId", alipayOrderId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doBankcardPaymentRequest_184() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/bank_card_payment";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doBankcardPaymentRequest(BankcardPaymentRequest bodyParameter, RpcServiceCallbackAdapter<BankcardPaymentResponse> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doBankcardPaymentRequest_184();
        // Same empty-map pattern as doBalancePaymentRequest; only the path and the body type
        // differ.
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPaymentSuccessParam_185() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/success_param";
        // GET, not POST, because the annotation on doPaymentSuccessParam sets no method.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doPaymentSuccessParam(String orderGroupId, RpcServiceCallbackAdapter<ConfirmSuccessVO> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPaymentSuccessParam_185();
        Map<String, Object> parameters = new HashMap<>();
        // The key matches the parameter name orderGroupId and is sent with the methodType GET set
        // by the builder.
        parameters.put("orderGroupId", orderGroupId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }
}
