/*
 * Implements DiseaseApi. getDiseaseList sends a request with no parameters, and getDiseaseSummary
 * sends the single key sickId. Both pass the request, the callback and the constructor's object to
 * a new RpcClientImpl typed to their response. Each public call gets a new RequestInfo from its
 * own private builder before filling in parameters, so calls share nothing but that object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Two read calls that build their requests the same way, with methodType GET, https true and 20000
 * for each timeout.
 */
final public class DiseaseApi_Rpc implements DiseaseApi {
    /**
     * Forwarded unchanged to every execute call; the class never reads it.
     */
    private final Object object;
    public DiseaseApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * 获取疾病列表
     */
    @Override
    public final void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDiseaseList_29();
        // An empty map is assigned anyway, matching the other methods, which always set parameters
        // before execute.
        Map parameters = new HashMap<>();
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<DiseaseBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getDiseaseList请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getDiseaseList_29(){
        RequestInfo requestInfo = new RequestInfo();
        // The list path takes no query values; the builder alone defines this request.
        requestInfo.requestUrl = "/yb-api/advertorial/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 根据疾病id获取相关资讯
     * @param sickId
     */
    @Override
    public final void getDiseaseSummary(String sickId,RpcServiceCallbackAdapter<DiseaseSummaryBean> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDiseaseSummary_30();
        Map parameters = new HashMap<>();
        // A null sickId is still stored, since HashMap accepts null values.
        parameters.put("sickId",sickId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<DiseaseSummaryBean>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getDiseaseSummary请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getDiseaseSummary_30(){
        RequestInfo requestInfo = new RequestInfo();
        // Matches the @RpcApi path on getDiseaseSummary in DiseaseApi; the two must be changed
        // together.
        requestInfo.requestUrl = "/yb-api/advertorial/summary";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
