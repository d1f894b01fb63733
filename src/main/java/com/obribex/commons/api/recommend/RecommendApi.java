package com.obribex.commons.api.recommend;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateResponse;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * @文件：RecommendApi.java
 * @功能描述：医生推荐api，包括医生推荐单子操作and获取单子信息
 *
 */
@Rpc
public interface RecommendApi {
    /**
     * 创建医生推荐
     * @param command
     * @param callback
     */
    @RpcApi(path = "/yb-api/recommend_doctor/create ", https = true, method = MethodType.POST)
    void createRecommendDoctor(@RpcBody RecommendCreateCommand command, RpcServiceCallbackAdapter<RecommendCreateResponse> callback);

    /**
     * 根据form表单Id获取推荐信息
     * @param formId
     * @param callback
     */
    @RpcApi(path = "/yb-api/recommend_doctor/info", https = true)
    void getRecommendDoctorInfo(@RpcParam(name = "recommendDoctorStreamFormId") String formId,
                          RpcServiceCallbackAdapter<RecommendInfoDTO> callback);

    /**
     * 推荐
     * @param recommendCommand
     * @param rpcServiceCallback
     */
    @RpcApi(path = "/yb-api/recommend_doctor/recommend", https = true, method = MethodType.POST)
    void recommendRecommendDoctor(@RpcBody RecommendCommand recommendCommand, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback);



}
