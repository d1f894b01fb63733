package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface DoctorTeamApi
{
	/**
	 * All paging and filter arguments are boxed, so callers may pass null for any of them.
	 */
	@RpcApi(path = "/yb-api/doctor_team/query_doctor_teams", https = true)
	public abstract void doQueryDoctorTeamsRequest(@RpcParam(a = "pageNo") Integer pageNo,
			@RpcParam(a = "pageSize") Integer pageSize, @RpcParam(a = "keyWord") String keyWord,
			@RpcParam(a = "serviceClass") Integer serviceClass,
			@RpcParam(a = "doctorTeamIdsString") String doctorTeamIdsString,
			RpcServiceCallbackAdapter<DoctorTeamSearchResult> callback);
}
