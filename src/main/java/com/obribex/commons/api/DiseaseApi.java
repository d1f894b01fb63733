package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * 疾病查询api
 */
@Rpc
public interface DiseaseApi {
    /**
     * 获取疾病列表
     */
    @RpcApi(path = "/yb-api/advertorial/list", https = true)
    void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> callback);

    /**
     * 根据疾病id获取相关资讯
     * @param sickId
     */
    @RpcApi(path = "/yb-api/advertorial/summary", https = true)
    void getDiseaseSummary(@RpcParam(name = "sickId") String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> callback);
}
