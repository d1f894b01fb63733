/*
 * Declares the micro-classroom video endpoints as annotated methods. Each @RpcApi gives a path and
 * an HTTPS flag, and each @RpcParam names the key its argument is sent under. VideoApi_Rpc
 * implements the interface by putting those names into a parameter map. Results arrive through the
 * callback, not a return value.
 */
package com.obribex.commons.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;

@Rpc()
public interface VideoApi {

    /**
     * 搜索微课堂
     *
     * @param keyword       搜索关键字：
     *                      1、疾病名称
     *                      2、医院名称
     *                      3、医生姓名
     * @param searchType    搜索类型
     * @param minPrice      患者可选微课堂价格范围
     * @param pageNo        分页码
     * @param pageSize      分页大小
     * @param rpcCallback   Rpc回调接口
     */
    @RpcApi(path = "/yb-api/micro_video/search_videos", https = true)
    void getMicroVideos(@Nullable @RpcParam(name = "keyword") String keyword,
                        @Nullable @RpcParam(name = "searchType") Integer searchType,
                        @RpcParam(name = "minServicePrice") Double minPrice,
                        @RpcParam(name = "pageNo") int pageNo,
                        @RpcParam(name = "pageSize") int pageSize,
                        RpcServiceCallback<List<MicroVideoResponse>> rpcCallback);

    /**
     * 获取微课堂详情数据
     *
     * @param videoId      微课堂id
     * @param rpcCallback  Rpc回调接口
     */
    @RpcApi(path = "/yb-api/micro_video/get_micro_classroom_detail", https = true)
    void getMicroClassroomDetail(@NonNull @RpcParam(name = "infoListId") String videoId,
                                 RpcServiceCallbackAdapter<MicroVideoDetail> rpcCallback);

    /**
     * 创建微课堂订单
     *
     * @param bodyParameter 微课堂订单信息
     * @param rpcCallback   Rpc回调接口
     */
    @RpcApi(path = "/yb-api/micro_video/create_micro_classroom_order", https = true, method = MethodType.POST)
    void createMicroClassroomOrder(@RpcBody CreateMicroClassroomOrderReq bodyParameter,
                                   RpcServiceCallbackAdapter<CreateMicroClassroomOrderRes> rpcCallback);

}
