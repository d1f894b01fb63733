package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.AppActionEventRequest;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

/**
 * method = MethodType.PUT differs from the POST used by the sign and subscribe routes.
 * StatisticApi_Rpc must set the same value as its methodType.
 */
@Rpc
public interface StatisticApi {

    /**
     * 保存使用次数记录
     */
    @RpcApi(path = "/yb-api/statistics/ui_action_records", https = true, method = MethodType.PUT)
    public void doPutAppActionEventRequest(@RpcBody AppActionEventRequest request, RpcServiceCallbackAdapter<String> rpcServiceCallback);
}
