/*
 * Sends the single paged request of DiseaseselftestApi. A private builder makes a GET RequestInfo
 * for the act-history path with https and three 20000 timeouts. doKnowRecommendRequest then adds
 * pageNo and pageSize before passing the request, the callback and the constructor's tag to a new
 * RpcClientImpl.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.SelfExamStreamForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseselftestApi_Rpc implements DiseaseselftestApi {

    private final Object object;
    
    public DiseaseselftestApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$doKnowRecommendRequest_9() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/disease_self_test/actHistory";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void doKnowRecommendRequest(final java.lang.Integer pageNo, final java.lang.Integer pageSize, final RpcServiceCallback<ArrayList<SelfExamStreamForm>> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doKnowRecommendRequest_9();
        
        Map<String, Object> parameters = new HashMap<>();
        // Both values are boxed Integer, so a null pageNo or pageSize is stored as a null map
        // entry rather than failing here.
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
