/*
 * Sends HealthTeacherApi's three requests: the teacher list, a teacher's detail and the inquiry
 * session lookup. Each public method gets a new RequestInfo from its private builder, with the
 * path, https and three 20000 timeouts. It puts its arguments into a map under the @RpcParam names
 * and passes the request, the callback and the constructor's tag to a new RpcClientImpl. No call
 * in this class depends on another having run, and only the final tag is kept.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.child.ui.entity.healthTeacher.ImecanTeacherDetailBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Implements HealthTeacherApi. All three calls use methodType GET, matching the
 * method = MethodType.GET on each interface method.
 */
public final class HealthTeacherApi_Rpc implements HealthTeacherApi {

    /**
     * Tag passed unchanged as the last argument of each of the three execute calls.
     */
    private final Object object;
    
    public HealthTeacherApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getHealthTeacherList_31() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_teacher/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getHealthTeacherList(final java.lang.Integer openFriendsCircleService, final java.lang.Integer pageNo, final java.lang.Integer pageSize, final RpcServiceCallback<ImecanHealthTeacherListBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getHealthTeacherList_31();
        
        Map<String, Object> parameters = new HashMap<>();
        // With arguments (1, 1, 20), the map holds openFriendsCircleService=1, pageNo=1 and
        // pageSize=20; any of the three Integer values may be null and is then stored as a null
        // entry.
        parameters.put("openFriendsCircleService", openFriendsCircleService);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getHealthTeacherDetail_32() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_teacher/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getHealthTeacherDetail(final java.lang.String doctorId, final RpcServiceCallback<ImecanTeacherDetailBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getHealthTeacherDetail_32();
        
        Map<String, Object> parameters = new HashMap<>();
        // doctorId is the only key, and a null id is kept as a null value, since HashMap accepts
        // it.
        parameters.put("doctorId", doctorId);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    /**
     * This path lies under /yb-api/inquiry rather than /yb-api/health_teacher, unlike the paths of
     * the other two builders.
     */
    private final RequestInfo buildRequestInfoMethodName$$quiryHealthTeacherSessionId_33() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/inquiry/health_teacher_inquiry";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    /**
     * The session id is returned only through the callback, which is typed to String.
     */
    @Override
    public final void quiryHealthTeacherSessionId(final java.lang.String doctorId, final java.lang.String userId, final RpcServiceCallback<java.lang.String> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$quiryHealthTeacherSessionId_33();
        
        Map<String, Object> parameters = new HashMap<>();
        // Both doctorId and userId go into the query map, and neither is checked for null here.
        parameters.put("doctorId", doctorId);
        parameters.put("userId", userId);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
