/*
 * Declares one https call that sends an infoListId to the signed video URL endpoint and delivers a
 * String through a plain RpcServiceCallback.
 */
package com.obribex.commons.api;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface AliYunOssApi {

    @RpcApi(path = "/yb-api/aliyun_oss/get_signed_micro_classroom_video_url", https = true)
    void getSignedMicroClassroomVideoUrl(@RpcParam(name = "infoListId") String infoListId, RpcServiceCallback<String> callbackAdapter);
}
