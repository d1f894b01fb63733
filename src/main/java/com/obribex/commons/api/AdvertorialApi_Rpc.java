/*
 * Implements AdvertorialApi: a private builder fixes the request's path, method and timeouts, and
 * getPatientEducationVideoList adds pageNo and pageSize as parameters before passing everything to
 * a new RpcClientImpl with the stored target.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Every request uses https and 20000 ms timeouts. methodType GET matches the RpcApi entry, which
 * sets no method.
 */
public final class AdvertorialApi_Rpc implements AdvertorialApi {
	/**
	 * Forwarded as the last argument of execute on each call.
	 */
	private final Object object;

	public AdvertorialApi_Rpc(Object target) {
		object = target;
	}

	private final RequestInfo buildRequestInfoMethodName$$getPatientEducationVideoList_87() {
		RequestInfo requestInfo = new RequestInfo();

		requestInfo.requestUrl = "/yb-api/advertorial/patient_education_videos";
		requestInfo.methodType = MethodType.GET;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000L;
		requestInfo.readTimeout = 20000L;
		requestInfo.writeTimeout = 20000L;
		return requestInfo;
	}

	@Override
	public final void getPatientEducationVideoList(Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<List<PatientEducationVideoBean>> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$getPatientEducationVideoList_87();
		Map<String, Object> map = new HashMap<>();
		// The Integer arguments go into the map as given, so a null pageNo or pageSize is stored
		// as a null value.
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		requestInfo.parameters = map;
		new RpcClientImpl<>().execute(requestInfo, callback, object);
	}
}
