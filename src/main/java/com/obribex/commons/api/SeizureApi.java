package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * 发作相关
 *
 */
@Rpc
public interface SeizureApi {

	/**
	 * 获取发作记录
	 */
	@RpcApi(path="/yb-api/seizure/list", https=true)
    public void doGetSeizureRecordsRequest(@RpcParam(name = "recoveryPlanStreamFormId")String recoveryPlanStreamFormId,@RpcParam(name = "asthmaPlanDailyDataId")String asthmaPlanDailyDataId,RpcServiceCallbackAdapter<List<SeizureRecordsResponseBean>> rpcServiceCallback);
}
