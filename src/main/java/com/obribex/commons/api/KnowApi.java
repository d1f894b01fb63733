/*
 * Declares two knowledge endpoints, recommend and banners, which KnowApi_Rpc sends as GET with
 * query parameters only. getKnowBanners takes the plain RpcServiceCallback rather than the
 * adapter, and its reply is a List of KnowResponseBean.BannerVOsBean.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface KnowApi
{
    @RpcApi(path = "/yb-api/know/recommend", https = true)
    void doKnowRecommendRequest(
            @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<KnowResponseBean> serviceCallback);

    @RpcApi(path = "/yb-api/know/banners", https = true)
    void getKnowBanners(@RpcParam(name = "bannerType") String bannerType, RpcServiceCallback<List<KnowResponseBean.BannerVOsBean>> serviceCallback);
}
