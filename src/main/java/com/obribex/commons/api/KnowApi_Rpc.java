/*
 * Implements KnowApi by turning each call into a RequestInfo and handing it, with the callback and
 * the constructor's object, to a new RpcClientImpl. Both calls are GET with query parameters and
 * no body: the recommend call maps pageNo and pageSize, and the banner call maps bannerType.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Builds a fresh RequestInfo per call from a private builder. The builder holds the path, the GET
 * code, https flag and the 20_000 timeouts.
 */
public final class KnowApi_Rpc
        implements KnowApi
{
    /**
     * Fixed at construction and passed unchanged to each execute call.
     */
    private final Object object;

    public KnowApi_Rpc(final Object object)
    {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doKnowRecommendRequest_88()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/know/recommend";
        requestInfo.methodType = MethodType.GET; // GET
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doKnowRecommendRequest(Integer pageNo, Integer pageSize,
            RpcServiceCallbackAdapter<KnowResponseBean> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doKnowRecommendRequest_88();
        Map<String,Object> parameters = new HashMap<>();
        // pageNo and pageSize are Integer, so a null argument is stored as a null value under its
        // key rather than being left out.
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<KnowResponseBean>().execute(requestInfo, serviceCallback,
                object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getKnowBanners_89()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/know/banners";
        requestInfo.methodType = MethodType.GET; // GET
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void getKnowBanners(String bannerType,
            RpcServiceCallback<List<KnowResponseBean.BannerVOsBean>> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getKnowBanners_89();
        Map<String,Object> parameters = new HashMap<>();
        // bannerType is the only parameter. The callback here is the plain RpcServiceCallback,
        // which execute accepts just as it accepts the adapter in the recommend call.
        parameters.put("bannerType", bannerType);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<KnowResponseBean.BannerVOsBean>>().execute(requestInfo,
                serviceCallback, object);
    }
}
