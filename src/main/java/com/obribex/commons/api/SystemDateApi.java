package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;

/**
 * 获取服务器时间戳
 *
 */
@Rpc
public interface SystemDateApi {

    /**
     * Takes only a callback, so no named parameters are sent. Unlike the sign and subscribe
     * routes, no method is given.
     */
    @RpcApi(path = "/yb-api/home/sys/date", https = true)
    public void getServerSystemDate(RpcServiceCallbackAdapter<ServiceSystemDateBean> rpcServiceCallback);
}
