/*
 * Sends the news list request as an HTTPS GET to /yb-api/news with an empty parameter map. The
 * callback and the constructor's reference go with it to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.NewsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class NewsApi_Rpc implements NewsApi {
  private final Object object;

  public NewsApi_Rpc(final Object reference) {
    object = reference;
  }

  private final RequestInfo buildRequestInfoMethodName$$doNewsListQuery_186() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/news";
    // GET is used because the interface annotation names no method, matching every other call in
    // these files whose annotation omits it.
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doNewsListQuery(RpcServiceCallbackAdapter<List<NewsBean>> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doNewsListQuery_186();
    Map<String, Object> parameters = new HashMap();
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<NewsBean>>().execute(requestInfo, callback, object);
  }
}
