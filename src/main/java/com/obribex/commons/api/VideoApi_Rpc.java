/*
 * Implements VideoApi. For each interface method, a private builder makes a RequestInfo holding
 * the path, HTTP method, HTTPS flag and 20000 ms timeouts. The public method then fills in the
 * parameters from its arguments and starts a new RpcClientImpl with the callback and the
 * constructor's object. Each call builds its own request and client, so no request state is shared
 * between calls.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * <p>接口 com.obribex.commons.api.VideoApi</p>
 */
public final class VideoApi_Rpc implements VideoApi {

    /**
     * Handed as-is to every execute call in this class.
     */
    private final Object object;

    public VideoApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$getMicroVideos_101() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/search_videos";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getMicroVideos(String keyword, Integer searchType, Double minServicePrice, int pageNo, int pageSize, RpcServiceCallback<List<MicroVideoResponse>> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMicroVideos_101();
        // Arguments are put in as given, so a null keyword or searchType becomes a null map entry;
        // whether it is sent is up to RpcClientImpl.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("keyword", keyword);
        parameter.put("searchType", searchType);
        parameter.put("minServicePrice", minServicePrice);
        parameter.put("pageNo", pageNo);
        parameter.put("pageSize", pageSize);
        requestInfo.parameters = parameter;
        new RpcClientImpl<List<MicroVideoResponse>>().execute(requestInfo, rpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getMicroClassroomDetail_102() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/get_micro_classroom_detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getMicroClassroomDetail(String videoId, RpcServiceCallbackAdapter<MicroVideoDetail> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMicroClassroomDetail_102();
        Map<String, Object> parameter = new HashMap<>();
        // The video id goes out under the key infoListId, the name declared in VideoApi's
        // @RpcParam.
        parameter.put("infoListId", videoId);
        requestInfo.parameters = parameter;
        new RpcClientImpl<MicroVideoDetail>().execute(requestInfo, rpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$createMicroClassroomOrder_103() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/create_micro_classroom_order";
        // The only POST request in this class; the other two builders use GET.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void createMicroClassroomOrder(CreateMicroClassroomOrderReq bodyParameter, RpcServiceCallbackAdapter<CreateMicroClassroomOrderRes> rpcCallback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$createMicroClassroomOrder_103();
        // The order data travels only in bodyParameter, while parameters is an empty map. If
        // SignInterceptor handles this request, its sign covers the JSON of this empty map, not
        // the body.
        Map<String, Object> parameter = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameter;
        new RpcClientImpl<CreateMicroClassroomOrderRes>().execute(requestInfo, rpcCallback, this.object);
    }


}
