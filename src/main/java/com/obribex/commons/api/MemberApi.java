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
    void doQueryConcernedDoctorTeamsRequest(@RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback);

    @RpcApi(path = "/yb-api/member/address_book/patients/detail/v2", https = true)
    void doQueryUserDetails(@RpcParam(a = "patientId") String patientId, @RpcParam(a = "doctorTeamId") String doctorTeamId, @RpcParam(a = "sessionId") String sessionId, @RpcParam(a = "type") Integer type, RpcServiceCallbackAdapter<UserDetail> callback);

}
