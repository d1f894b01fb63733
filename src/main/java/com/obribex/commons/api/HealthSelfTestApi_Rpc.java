/*
 * Implements HealthSelfTestApi by building one RequestInfo per call and handing it, with the
 * caller's callback and the object from the constructor, to a new RpcClientImpl. Each public
 * method takes its fixed path, verb, https flag and timeouts from a private builder. It then adds
 * an empty parameter map and, for the result request, the bean as body. The object field is the
 * only state and is not changed after construction.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.HealthTestListResponseBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HealthSelfTestApi_Rpc
        implements HealthSelfTestApi
{
    /**
     * Passed as is to both execute calls and not read anywhere else in this class.
     */
    private final Object object;

    public HealthSelfTestApi_Rpc(final Object object)
    {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doPostHealthSelfTestResultRequest_48()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/disease_self_test/user";
        // This POST and the method = MethodType.POST on the interface method for this path share a
        // value and must stay equal.
        requestInfo.methodType = MethodType.POST; // POST
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doPostHealthSelfTestResultRequest(
            HealthSelfTestResultBean healthSelfTestResultBean,
            RpcServiceCallbackAdapter<UserHealthTestResponseBean> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPostHealthSelfTestResultRequest_48();
        Map<String,Object> parameters = new HashMap<>();
        // The result bean goes as the body, so the query map stays empty. The reply arrives as a
        // UserHealthTestResponseBean, a different type from the body.
        requestInfo.bodyParameter = healthSelfTestResultBean;
        requestInfo.parameters = parameters;
        new RpcClientImpl<UserHealthTestResponseBean>().execute(requestInfo, serviceCallback,
                object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelftTestList_49()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/disease_self_test/list";
        // The interface annotation for this path names no method, and this builder fills in GET.
        requestInfo.methodType = MethodType.GET; // GET
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doGetDiseaseSelftTestList(
            RpcServiceCallbackAdapter<HealthTestListResponseBean> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetDiseaseSelftTestList_49();
        Map<String,Object> parameters = new HashMap<>();
        requestInfo.parameters = parameters;
        new RpcClientImpl<HealthTestListResponseBean>().execute(requestInfo, serviceCallback,
                object);
    }
}
