/*
 * Declares two member lookups through annotations. Each @RpcApi gives a path and the https flag,
 * and each @RpcParam gives the query name an argument is sent under. No method type is set, and
 * MemberApi_Rpc implements both calls as GET; results come back only through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.user.UserDetail;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface MemberApi {
    @RpcApi(path = "/yb-api/member/user/doctor_teams", https = true)
    void doQueryConcernedDoctorTeamsRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback);

    @RpcApi(path = "/yb-api/member/address_book/patients/detail/v2", https = true)
    void doQueryUserDetails(@RpcParam(name = "patientId") String patientId, @RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "sessionId") String sessionId, @RpcParam(name = "type") Integer type, RpcServiceCallbackAdapter<UserDetail> callback);

}
