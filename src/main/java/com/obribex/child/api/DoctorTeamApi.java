/*
 * Declares the doctor-team search and detail requests; neither gives a method, and
 * DoctorTeamApi_Rpc sends both as GET.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface DoctorTeamApi {

	/**
	 * The paging keys here are pageNum and numPerPage, not the pageNo and pageSize pair used by
	 * the course, contract and growth record APIs.
	 */
	@RpcApi(path = "/yb-api/doctor_team/query_doctor_teams", https = true)
	void queryDoctorTeams(@RpcParam(name = "pageNum") int pageNum, @RpcParam(name = "numPerPage") int numPerPage, RpcServiceMassCallbackAdapter<DoctorTeamSearchResult> rpcServiceCallback);

	@RpcApi(path = "/yb-api/doctor_team/get_doctor_team_info/user", https = true)
	void queryDoctorDetails(@RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "serviceClass") Integer serviceClass,
							RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> rpcServiceCallback);

}
