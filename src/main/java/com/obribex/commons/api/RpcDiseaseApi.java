package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Both endpoints set https = true with no method. In RpcDiseaseApi_Rpc, that pairing becomes
 * https = true and methodType GET.
 */
@Rpc
public interface RpcDiseaseApi {
    /**
     * This call takes no parameters; the callback alone receives the list.
     */
    @RpcApi(path = "/yb-api/advertorial/list", https = true)
    public void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/advertorial/summary", https = true)
    public void getDiseaseSummary(@RpcParam(name = "sickId") String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> rpcServiceCallbackAdapter);
}
