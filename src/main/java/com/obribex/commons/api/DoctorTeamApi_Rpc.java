/*
 * Sends the doctor-team search as an HTTPS GET to /yb-api/doctor_team/query_doctor_teams. The
 * public method gets a fresh RequestInfo from the private builder and fills its parameters map
 * with the five query values, each keyed by name. It then hands the request, the caller's callback
 * and the stored context to a new RpcClientImpl. The callback is typed to DoctorTeamSearchResult.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DoctorTeamApi_Rpc implements DoctorTeamApi
{
	
	/**
	 * Handed unchanged to every execute call; the constructor does not check it for null.
	 */
	private final Object context;
	
	public DoctorTeamApi_Rpc(Object context) 
	{
		this.context = context;
	}
	
	/**
	 * Built anew on every call, so parameters set on one request never carry over to the next; all
	 * three timeouts are set to the same value, 20000.
	 */
	private final RequestInfo buildRequestInfoDoQueryDoctorTeamsRequest()
	{
		RequestInfo request_info_doQueryDoctorTeamsRequest = new RequestInfo();
		request_info_doQueryDoctorTeamsRequest.requestUrl = "/yb-api/doctor_team/query_doctor_teams";
		request_info_doQueryDoctorTeamsRequest.methodType = MethodType.GET;
		request_info_doQueryDoctorTeamsRequest.https = true;
		request_info_doQueryDoctorTeamsRequest.connectionTimeout = 20000L;
		request_info_doQueryDoctorTeamsRequest.readTimeout = 20000L;
		request_info_doQueryDoctorTeamsRequest.writeTimeout = 20000L;
		return request_info_doQueryDoctorTeamsRequest;
	}
	
	@Override
	public final void doQueryDoctorTeamsRequest(Integer pageNo, Integer pageSize, String keyWord, Integer serviceClass, String doctorTeamIdsString, RpcServiceCallbackAdapter<DoctorTeamSearchResult> rpcHandlerAdapter)
	{
		RequestInfo request_info = buildRequestInfoDoQueryDoctorTeamsRequest();
		
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		parameter_list.put("pageNo", pageNo);
		parameter_list.put("pageSize", pageSize);
		parameter_list.put("keyWord", keyWord);
		parameter_list.put("serviceClass", serviceClass);
		parameter_list.put("doctorTeamIdsString", doctorTeamIdsString);
		request_info.parameters = parameter_list;
		
		RpcClientImpl<RpcServiceCallbackAdapter<DoctorTeamSearchResult>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, rpcHandlerAdapter, context);
	}
}
