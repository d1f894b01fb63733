/*
 * Posts a new evaluation comment as an HTTPS POST to /yb-api/evaluation/comment/new.
 * doPostEvaluationComment gets a fresh RequestInfo from its builder and sends the four values as
 * named parameters rather than as a body. It passes the request, with the callback and the stored
 * context, to a new RpcClientImpl; the callback carries the library's Void type.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.Void;

/**
 * Counterpart of the EvaluateApi declaration. Keep requestUrl and methodType POST equal to the path
 * and method value declared there.
 */
public final class EvaluateApi_Rpc implements EvaluateApi
{
	
	/**
	 * Stored once and passed to each execute call; nothing else in the class reads it.
	 */
	private final Object context;
	
	public EvaluateApi_Rpc(Object context) 
	{
		this.context = context;
	}
	
	private final RequestInfo buildRequestInfoDoPostEvaluationComment()
	{
		RequestInfo request_info_doPostEvaluationComment = new RequestInfo();
		request_info_doPostEvaluationComment.requestUrl = "/yb-api/evaluation/comment/new";
		request_info_doPostEvaluationComment.methodType = MethodType.POST;
		request_info_doPostEvaluationComment.https = true;
		request_info_doPostEvaluationComment.connectionTimeout = 20000L;
		request_info_doPostEvaluationComment.readTimeout = 20000L;
		request_info_doPostEvaluationComment.writeTimeout = 20000L;
		return request_info_doPostEvaluationComment;
	}
	
	@Override
	public final void doPostEvaluationComment(String evaluationLevel, String content, Integer businessType, String businessId, RpcServiceCallbackAdapter<Void > rpcHandlerAdapter)
	{
		RequestInfo request_info = buildRequestInfoDoPostEvaluationComment();
		
		// The four values go into the parameters map even though the request is a POST; a null
		// argument is still stored under its key with a null value, as HashMap accepts nulls.
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		parameter_list.put("evaluationLevel", evaluationLevel);
		parameter_list.put("content", content);
		parameter_list.put("businessType", businessType);
		parameter_list.put("businessId", businessId);
		request_info.parameters = parameter_list;
		
		RpcClientImpl<RpcServiceCallbackAdapter<Void >> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, rpcHandlerAdapter, context);
	}
}
