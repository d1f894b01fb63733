/*
 * Sends GrowthRecordApi's list and detail requests for a given userId. Each public method gets a
 * new GET RequestInfo from its private builder and fills a map that carries userId in both cases.
 * It then passes the request, the callback and the constructor's tag to a new RpcClientImpl. The
 * two methods share no state besides the final tag, so the order of calls does not matter.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.GrowthRecordListBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Implements GrowthRecordApi. Both calls use methodType GET, since the interface gives no method.
 */
public final class GrowthRecordApi_Rpc implements GrowthRecordApi {

    /**
     * Tag passed as the last argument of every execute call here.
     */
    private final Object object;
    
    public GrowthRecordApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getGrowthRecordDetail_56() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/growth_record_category/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getGrowthRecordDetail(final java.lang.String userId, final java.lang.String categoryGuid, final RpcServiceMassCallbackAdapter<GrowthRecordDetailBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getGrowthRecordDetail_56();
        
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userId", userId);
        // The value of categoryGuid is sent under growthRecordCategoryId, the name set by
        // @RpcParam in GrowthRecordApi.
        parameters.put("growthRecordCategoryId", categoryGuid);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    /**
     * Same settings as the detail builder above, apart from the path.
     */
    private final RequestInfo buildRequestInfoMethodName$$getGrowthRecordList_57() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/growth_record_category/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getGrowthRecordList(final java.lang.String userId, final int pageNo, final int pageSize, final RpcServiceMassCallbackAdapter<GrowthRecordListBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getGrowthRecordList_57();
        
        Map<String, Object> parameters = new HashMap<>();
        // getGrowthRecordList("u1", 1, 10, cb) sends userId=u1, pageNo=1 and pageSize=10; a null
        // userId is stored unchecked as a null value.
        parameters.put("userId", userId);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
