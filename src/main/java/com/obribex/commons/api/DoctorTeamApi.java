/*
 * Declares one paged doctor-team search call over HTTPS with no method set. It sends pageNo,
 * pageSize, keyWord, serviceClass and doctorTeamIdsString as named parameters. Every argument is a
 * reference type, so each one may be passed as null.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface DoctorTeamApi
{
	@RpcApi(path = "/yb-api/doctor_team/query_doctor_teams", https = true)
	public abstract void doQueryDoctorTeamsRequest(@RpcParam(name = "pageNo") Integer pageNo,
			@RpcParam(name = "pageSize") Integer pageSize, @RpcParam(name = "keyWord") String keyWord,
			@RpcParam(name = "serviceClass") Integer serviceClass,
			@RpcParam(name = "doctorTeamIdsString") String doctorTeamIdsString,
			RpcServiceCallbackAdapter<DoctorTeamSearchResult> callback);
}
