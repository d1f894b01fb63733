package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;
import thunder.network.impl.Void;

/**
 * The path and method value here must stay equal to requestUrl and methodType in EvaluateApi_Rpc,
 * which sets them separately.
 */
@Rpc
public interface EvaluateApi
{

    /**
     * 我要发表评价
     */
    @RpcApi(path="/yb-api/evaluation/comment/new",https=true,method=MethodType.POST)
    void doPostEvaluationComment(
        @RpcParam(name="evaluationLevel")String evaluationLevel,
        @RpcParam(name="content")String content,
        @RpcParam(name="businessType")Integer businessType,
        @RpcParam(name="businessId")String businessId,
    RpcServiceCallbackAdapter<Void> cb);

}
