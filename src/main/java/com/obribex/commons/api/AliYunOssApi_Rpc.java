/*
 * Implements AliYunOssApi: a private builder sets the GET path, https and 20000 ms timeouts, and
 * the call adds infoListId as a parameter and runs it through a new RpcClientImpl with the
 * constructor's target.
 */
package com.obribex.commons.api;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AliYunOssApi_Rpc implements AliYunOssApi {
	private final Object object;

	public AliYunOssApi_Rpc(Object target) {
		object = target;
	}

	private final RequestInfo buildRequestInfoMethodName$$getSignedMicroClassroomVideoUrl_173() {
		RequestInfo requestInfo = new RequestInfo();

		requestInfo.requestUrl = "/yb-api/aliyun_oss/get_signed_micro_classroom_video_url";
		requestInfo.methodType = MethodType.GET;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000L;
		requestInfo.readTimeout = 20000L;
		requestInfo.writeTimeout = 20000L;
		return requestInfo;
	}

	@Override
	public final void getSignedMicroClassroomVideoUrl(String infoListId, RpcServiceCallback<String> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$getSignedMicroClassroomVideoUrl_173();
		Map<String, Object> map = new HashMap<>();
		map.put("infoListId", infoListId);
		requestInfo.parameters = map;
		new RpcClientImpl<>().execute(requestInfo, callback, object);
	}
}
