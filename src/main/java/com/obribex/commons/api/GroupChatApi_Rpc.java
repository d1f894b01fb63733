/*
 * Joins a chat group by sending a JoinGroupReq as the body of an HTTPS POST to
 * /yb-api/chat_group/join. joinChatGroup takes a fresh RequestInfo from the builder, attaches the
 * request object and sets an empty parameters map. It then passes everything, with the stored
 * context and the GroupChatJoinStatus callback, to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.JoinGroupReq;
import com.obribex.commons.entity.response.GroupChatJoinStatus;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class GroupChatApi_Rpc implements GroupChatApi
{
	
	/**
	 * Set once by the constructor and handed to execute on each join.
	 */
	private final Object context;
	
	public GroupChatApi_Rpc(Object context) 
	{
		this.context = context;
	}
	
	private final RequestInfo buildRequestInfoJoinChatGroup()
	{
		RequestInfo request_info_joinChatGroup = new RequestInfo();
		request_info_joinChatGroup.requestUrl = "/yb-api/chat_group/join";
		request_info_joinChatGroup.methodType = MethodType.POST;
		request_info_joinChatGroup.https = true;
		request_info_joinChatGroup.connectionTimeout = 20000L;
		request_info_joinChatGroup.readTimeout = 20000L;
		request_info_joinChatGroup.writeTimeout = 20000L;
		return request_info_joinChatGroup;
	}
	
	@Override
	public final void joinChatGroup(JoinGroupReq joinGroupReq, RpcServiceCallbackAdapter<GroupChatJoinStatus> rpcHandlerAdapter)
	{
		RequestInfo request_info = buildRequestInfoJoinChatGroup();
		
		// No named values are sent, so the map is left empty.
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		request_info.bodyParameter = joinGroupReq;
		request_info.parameters = parameter_list;
		
		RpcClientImpl<RpcServiceCallbackAdapter<GroupChatJoinStatus>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, rpcHandlerAdapter, context);
	}
}
