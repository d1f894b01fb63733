/*
 * Sends the seizure-record query as a GET to its path with two query parameters, and hands the
 * request, the callback and the constructor's object to a new RpcClientImpl, with the callback
 * typed for a list of records.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class SeizureApi_Rpc implements SeizureApi{
	private final Object object;
	public SeizureApi_Rpc(Object object){
        this.object = object;
    }
	private final RequestInfo buildSeizureRecordsRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/seizure/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doGetSeizureRecordsRequest(String planStreamFormId,String asthmaPlanDailyDataId,RpcServiceCallbackAdapter<List<SeizureRecordsResponseBean>> rpcServiceCallback) {
	    final RequestInfo info = buildSeizureRecordsRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		// The Java parameter is named planStreamFormId but the key is recoveryPlanStreamFormId.
		// Only the key string reaches the request, so renaming the parameter has no effect, while
		// changing the string does.
		map.put("recoveryPlanStreamFormId", planStreamFormId);
		map.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
		info.parameters = map;
		new RpcClientImpl<List<SeizureRecordsResponseBean>>().execute(info, rpcServiceCallback,object);
	}
}
