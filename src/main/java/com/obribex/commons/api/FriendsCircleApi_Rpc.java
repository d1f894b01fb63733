/*
 * Implements each FriendsCircleApi call by turning it into a RequestInfo and handing it to a new
 * RpcClientImpl, together with the caller's callback and the context stored at construction. Every
 * public method first calls its own private builder, which sets the path, the HTTP method, HTTPS
 * and three timeouts of 20000. The method then fills either the parameters map with named values
 * or bodyParameter with a command object. The builder must run first, since it creates the
 * RequestInfo that the rest of the method fills.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.FriendsCircleInfoVO;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.entity.QuitFriendsCircleCommand;
import com.obribex.commons.entity.RemarkListVO;
import com.obribex.commons.entity.SetRemarkNameCommand;
import com.obribex.commons.entity.SetRemarkNameVO;
import com.obribex.commons.entity.ShortcutReplyListVO;
import com.obribex.commons.entity.ShutupFriendsCircleCommand;
import com.obribex.commons.protocol.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class FriendsCircleApi_Rpc implements FriendsCircleApi
{
	
	/**
	 * Shared by all nine calls and passed unchanged as the third argument to execute; it is set
	 * once and never replaced.
	 */
	private final Object context;
	
	public FriendsCircleApi_Rpc(Object context) 
	{
		this.context = context;
	}
	
	/**
	 * Returns a new RequestInfo each time, so values set by one call never leak into another;
	 * every builder here uses the same timeout value, 20000.
	 */
	private final RequestInfo buildRequestInfoDoGetFriendsCircleList()
	{
		RequestInfo request_info_doGetFriendsCircleList = new RequestInfo();
		request_info_doGetFriendsCircleList.requestUrl = "/yb-api/friendscircle/member/list";
		request_info_doGetFriendsCircleList.methodType = MethodType.GET;
		request_info_doGetFriendsCircleList.https = true;
		request_info_doGetFriendsCircleList.connectionTimeout = 20000L;
		request_info_doGetFriendsCircleList.readTimeout = 20000L;
		request_info_doGetFriendsCircleList.writeTimeout = 20000L;
		return request_info_doGetFriendsCircleList;
	}

	@Override
	public final void doGetFriendsCircleList(String sessionId, Long timeStamp, RpcServiceCallbackAdapter<FriendsCircleListInfo> rpcHandlerAdapter)
	{
		RequestInfo request_info = buildRequestInfoDoGetFriendsCircleList();
		
		// Keys must equal the @RpcParam names on the interface; a null sessionId or timeStamp is
		// still stored, as HashMap accepts null values.
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		parameter_list.put("sessionId", sessionId);
		parameter_list.put("timeStamp", timeStamp);
		
		request_info.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<FriendsCircleListInfo>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, rpcHandlerAdapter, context);
	}
	
	/**
	 * The path and methodType GET must match the path and method value on doGetShortcutReplyList.
	 */
	private final RequestInfo buildRequestInfoDoGetShortcutReplyList()
	{
		RequestInfo request_info_doGetFriendsCircleList = new RequestInfo();
		request_info_doGetFriendsCircleList.requestUrl = "/yb-api/friendscircle/shortcut_reply/list";
		request_info_doGetFriendsCircleList.methodType = MethodType.GET;
		request_info_doGetFriendsCircleList.https = true;
		request_info_doGetFriendsCircleList.connectionTimeout = 20000L;
		request_info_doGetFriendsCircleList.readTimeout = 20000L;
		request_info_doGetFriendsCircleList.writeTimeout = 20000L;
		return request_info_doGetFriendsCircleList;
	}

	@Override
	public void doGetShortcutReplyList(Integer type, RpcServiceCallbackAdapter<ShortcutReplyListVO> cb) {
		// The single named value, type, goes into the map under the same key as its @RpcParam
		// name.
		RequestInfo request_info = buildRequestInfoDoGetShortcutReplyList();

		Map<String,Object> parameter_list = new HashMap<String, Object>();
		parameter_list.put("type", type);
		request_info.parameters = parameter_list;

		// The client is typed by the callback type, so execute accepts cb as a
		// RpcServiceCallbackAdapter<ShortcutReplyListVO>.
		RpcClientImpl<RpcServiceCallbackAdapter<ShortcutReplyListVO>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, cb, context);
	}
	
	/**
	 * methodType POST matches method = MethodType.POST on doModifyShortcutReply.
	 */
	private final RequestInfo buildRequestInfoDoModifyShortcutReply()
	{
		// Builder for a body POST; the command object is attached by the caller, not here.
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/friendscircle/shortcut_reply/modify";
		request_info.methodType = MethodType.POST;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void doModifyShortcutReply(ModifyShortcutReplyCommand modifyShortcutReplyCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb) {
		RequestInfo request_info = buildRequestInfoDoModifyShortcutReply();

		
		// The map stays empty but is set anyway, so parameters holds an empty map rather than
		// whatever RequestInfo starts with; the command itself travels as bodyParameter.
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		request_info.bodyParameter = modifyShortcutReplyCommand;
		request_info.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<ReqCallBack.Void>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, cb, context);
	}
	
	/**
	 * Differs from the modify builder only in requestUrl; both calls send the same command type,
	 * so the endpoint alone tells the server to delete rather than modify.
	 */
	private final RequestInfo buildRequestInfoDoDeleteShortcutReply()
	{
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/friendscircle/shortcut_reply/delete";
		request_info.methodType = MethodType.POST;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void doDeleteShortcutReply(ModifyShortcutReplyCommand modifyShortcutReplyCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb) {
		RequestInfo request_info = buildRequestInfoDoDeleteShortcutReply();
		
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		// As in doModifyShortcutReply, the whole command object is the body and the parameters map
		// is empty.
		request_info.bodyParameter = modifyShortcutReplyCommand;
		request_info.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<ReqCallBack.Void>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, cb, context);
	}
	
	/**
	 * The path and methodType POST must match the doShutUp declaration.
	 */
	private final RequestInfo buildRequestInfoDoShutUp()
	{
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/friendscircle/shutup";
		request_info.methodType = MethodType.POST;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void doShutUp(ShutupFriendsCircleCommand shutupFriendsCircleCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb) {
		RequestInfo request_info = buildRequestInfoDoShutUp();
		
		Map<String,Object> parameter_list = new HashMap<String, Object>();
		// The ShutupFriendsCircleCommand is the only payload; nothing is added to the map.
		request_info.bodyParameter = shutupFriendsCircleCommand;
		request_info.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<ReqCallBack.Void>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(request_info, cb, context);
	}


	/**
	 * methodType POST here matches method = MethodType.POST on retreatGroup, as for the other body
	 * requests.
	 */
	private final RequestInfo buildRequestInfoRetreatGroup(){
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/friendscircle/quit";
		request_info.methodType = MethodType.POST;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void retreatGroup(QuitFriendsCircleCommand quitFriendsCircleCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb) {
		// Goes through the same steps as the other body calls, with QuitFriendsCircleCommand as
		// the body.
		RequestInfo requestInfo = buildRequestInfoRetreatGroup();

		Map<String,Object> parameter_list = new HashMap<String, Object>();
		requestInfo.bodyParameter = quitFriendsCircleCommand;
		requestInfo.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<ReqCallBack.Void>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(requestInfo, cb, context);
	}


	/**
	 * A POST to a doctor path rather than a friendscircle one, matching setRemarkName on the
	 * interface; unlike the other POSTs here, its callback receives a SetRemarkNameVO.
	 */
	private final RequestInfo buildRequestInfoSetRemarkName(){
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/doctor/set_remark_name";
		request_info.methodType = MethodType.POST;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void setRemarkName(SetRemarkNameCommand setRemarkNameCommand, RpcServiceCallbackAdapter<SetRemarkNameVO> cb) {
		RequestInfo requestInfo = buildRequestInfoSetRemarkName();

		Map<String,Object> parameter_list = new HashMap<String, Object>();
		// The command's fields are not copied into the map; the whole object is handed over as
		// bodyParameter.
		requestInfo.bodyParameter = setRemarkNameCommand;
		requestInfo.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<SetRemarkNameVO>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(requestInfo, cb, context);
	}

	/**
	 * GET builder for the list of changed remark names; the caller supplies lastModifyTime on each
	 * call, so this request keeps no state of its own.
	 */
	private final RequestInfo buildRequestInfoQueryModifiedRemarkNameList(){
		RequestInfo request_info = new RequestInfo();
		request_info.requestUrl = "/yb-api/doctor/query_modified_remark_name_list";
		request_info.methodType = MethodType.GET;
		request_info.https = true;
		request_info.connectionTimeout = 20000L;
		request_info.readTimeout = 20000L;
		request_info.writeTimeout = 20000L;
		return request_info;
	}

	@Override
	public void queryModifiedRemarkNameList(long lastModifyTime, RpcServiceCallbackAdapter<RemarkListVO> cb) {
		RequestInfo requestInfo = buildRequestInfoQueryModifiedRemarkNameList();

		Map<String,Object> parameter_list = new HashMap<String, Object>();
		// The primitive lastModifyTime is boxed to a Long on insertion, so this key always holds a
		// non-null value; for example, 0L is stored as Long 0.
		parameter_list.put("lastModifyTime", lastModifyTime);
		requestInfo.parameters = parameter_list;

		RpcClientImpl<RpcServiceCallbackAdapter<RemarkListVO>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(requestInfo, cb, context);
	}


	/**
	 * Unlike the other builders it is not declared final, which makes no difference for a private
	 * method.
	 */
	private RequestInfo buildRequestInfoQueryFriendCircleInfo() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/friendscircle/info";
		requestInfo.methodType = MethodType.GET;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000L;
		requestInfo.readTimeout = 20000L;
		requestInfo.writeTimeout = 20000L;
		return requestInfo;
	}

	@Override
	public void queryFriendCircleInfo(String userId, RpcServiceCallbackAdapter<FriendsCircleInfoVO> cb) {
		// Builds, fills and executes in the same sequence as the other calls, sending userId as
		// the only named parameter.
		RequestInfo requestInfo = buildRequestInfoQueryFriendCircleInfo();
		Map<String, Object> parameter_list = new HashMap<String, Object>();
		parameter_list.put("userId", userId);
		requestInfo.parameters = parameter_list;
		// A new client is created per call and not kept, so the class holds no per-request state
		// beyond the context field.
		RpcClientImpl<RpcServiceCallbackAdapter<FriendsCircleInfoVO>> rpc_service = new RpcClientImpl<>();
		rpc_service.execute(requestInfo, cb, context);
	}
}
