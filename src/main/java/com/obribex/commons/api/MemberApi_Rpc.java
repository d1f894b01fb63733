/*
 * Implements MemberApi by building a RequestInfo for each call with the interface's paths, GET,
 * https and a 20000 value for all three timeouts. Each argument goes into a query map under the
 * name its @RpcParam declares. The request then goes, with the callback and the constructor's
 * object, to a new RpcClientImpl. Calls share nothing but that object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.user.UserDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

@SuppressWarnings("ALL")
public final  class MemberApi_Rpc implements MemberApi {
    /**
     * Handed unchanged to every execute call and never read here.
     */
    private final Object object;
    public MemberApi_Rpc(Object obj) {
        this.object = obj;
    }
    private final RequestInfo buildRequestInfoMethodName$$doQueryConcernedDoctorTeamsRequest_95() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/member/user/doctor_teams";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * pageNo and pageSize are Integer, so either may be null and is still put in the map under its
     * key. No range check is made here.
     */
    @Override
    public final void doQueryConcernedDoctorTeamsRequest(final Integer pageNo, final Integer pageSize, final RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doQueryConcernedDoctorTeamsRequest_95();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    private final RequestInfo buildRequestInfoMethodName$$doQueryUserDetails_96() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/member/address_book/patients/detail/v2";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * All four values go as query values, sessionId included. type is an Integer, so a null stays
     * in the map as an entry rather than being dropped.
     */
    @Override
    public final void doQueryUserDetails(final String patientId, final String doctorTeamId, final String sessionId, final Integer type, final RpcServiceCallbackAdapter<UserDetail> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doQueryUserDetails_96();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("patientId", patientId);
        map.put("doctorTeamId", doctorTeamId);
        map.put("sessionId", sessionId);
        map.put("type", type);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
}
