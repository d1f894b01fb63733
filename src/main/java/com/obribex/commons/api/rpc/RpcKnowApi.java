/*
 * Declares one RPC for the paged recommendation list at /yb-api/know/recommend, which
 * RpcKnowApi_Rpc builds as a GET with pageNo and pageSize as query parameters and a
 * KnowResponseBean as the result.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.response.KnowResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

/**
 * The paging arguments are boxed Integer rather than int, so a caller can pass null and it reaches
 * the parameter map as is.
 */
@Rpc
public interface RpcKnowApi {
    /**
     * 健识推荐列表请求
     * @param pageNo
     * @param pageSize
     * @param rpcServiceCallback
     */
    @RpcApi(path = "/yb-api/know/recommend", https = true)
    void doKnowRecommendRequest(@RpcParam(name = "pageNo")Integer pageNo,@RpcParam(name = "pageSize") Integer pageSize,
            RpcServiceCallback<KnowResponseBean> rpcServiceCallback);
}
