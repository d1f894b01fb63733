/*
 * Declares the health teacher list, detail and session-id requests, all of them GET over https.
 * Unlike the course and contract APIs, they take a plain RpcServiceCallback rather than
 * RpcServiceMassCallbackAdapter.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.child.ui.entity.healthTeacher.ImecanTeacherDetailBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;

@Rpc
public interface HealthTeacherApi {

	/**
	 * openFriendsCircleService is sent as a query key beside the paging values, and all three are
	 * boxed, so any of them may be null.
	 */
	@RpcApi(path = "/yb-api/health_teacher/list", https = true, method = MethodType.GET)
	void getHealthTeacherList(@RpcParam(name = "openFriendsCircleService") Integer openFriendsCircleService, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallback<ImecanHealthTeacherListBean> rpcServiceCallback);


	@RpcApi(path = "/yb-api/health_teacher/detail", https = true, method = MethodType.GET)
	void getHealthTeacherDetail(@RpcParam(name = "doctorId") String doctorId, RpcServiceCallback<ImecanTeacherDetailBean> rpcServiceCallback);


	/**
	 * The result is delivered to the callback as a String, looked up by doctorId and userId.
	 */
	@RpcApi(path = "/yb-api/inquiry/health_teacher_inquiry", https = true, method = MethodType.GET)
	void quiryHealthTeacherSessionId(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "userId") String userId, RpcServiceCallback<String> rpcServiceCallback);

}
