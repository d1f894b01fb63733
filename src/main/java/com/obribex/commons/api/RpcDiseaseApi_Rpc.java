/*
 * Implements RpcDiseaseApi: each public method gets a fresh RequestInfo from its private builder
 * (url, GET, https, timeouts), then sets the parameter map, and passes it with the caller's
 * adapter and the held object to a new RpcClientImpl. The builder must run first, because it
 * creates the RequestInfo that parameters is then written into.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcDiseaseApi_Rpc implements RpcDiseaseApi {
  /**
   * Passed unchanged as the third argument of every execute call; what it does is left to
   * RpcClientImpl.
   */
  private final Object object;

  public RpcDiseaseApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getDiseaseList_180() {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/advertorial/list";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }

  @Override
  public final void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> adapter) {
    RequestInfo info = buildRequestInfoMethodName$$getDiseaseList_180();
    // An empty map, not null, so parameters is set even when the call takes no arguments.
    info.parameters = new HashMap<>();
    new RpcClientImpl<>().execute(info, adapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDiseaseSummary_181() {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/advertorial/summary";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }

  @Override
  public final void getDiseaseSummary(String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> adapter) {
    RequestInfo info = buildRequestInfoMethodName$$getDiseaseSummary_181();
    Map<String, Object> map = new HashMap<>();
    // Stored under the key "sickId" even when sickId is null, since HashMap accepts null values.
    map.put("sickId", sickId);
    info.parameters = map;
    new RpcClientImpl<>().execute(info, adapter, this.object);
  }
}
