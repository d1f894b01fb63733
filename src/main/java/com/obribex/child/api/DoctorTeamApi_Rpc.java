/*
 * Sends DoctorTeamApi's team search and team detail requests. Each public method takes a new
 * RequestInfo from its private builder, which sets the path, https and three 20000 timeouts. It
 * then adds a map keyed by the @RpcParam names and passes the request, the callback and the
 * constructor's tag to a new RpcClientImpl. Nothing but the final tag is kept between calls.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Implements DoctorTeamApi. Both calls use methodType GET, since the interface gives no method for
 * either.
 */
public final class DoctorTeamApi_Rpc implements DoctorTeamApi {

    /**
     * Tag passed unchanged as the last argument of both execute calls.
     */
    private final Object object;
    
    public DoctorTeamApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$queryDoctorTeams_11() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_team/query_doctor_teams";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void queryDoctorTeams(final int pageNum, final int numPerPage, final RpcServiceMassCallbackAdapter<DoctorTeamSearchResult> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$queryDoctorTeams_11();
        
        Map<String, Object> parameters = new HashMap<>();
        // queryDoctorTeams(1, 15, cb) sends pageNum=1 and numPerPage=15; these keys differ from
        // the pageNo/pageSize pair used elsewhere.
        parameters.put("pageNum", pageNum);
        parameters.put("numPerPage", numPerPage);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$queryDoctorDetails_12() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_team/get_doctor_team_info/user";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    /**
     * The result reaches the caller only through the callback, which is typed to
     * DoctorTeamDetailVO.
     */
    @Override
    public final void queryDoctorDetails(final java.lang.String doctorTeamId, final java.lang.Integer serviceClass, final RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$queryDoctorDetails_12();
        
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("doctorTeamId", doctorTeamId);
        // serviceClass is a boxed Integer, so it may be null and is then stored as a null value;
        // doctorTeamId is not checked either.
        parameters.put("serviceClass", serviceClass);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
