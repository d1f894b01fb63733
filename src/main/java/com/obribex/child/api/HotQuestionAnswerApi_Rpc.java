/*
 * Implements HotQuestionAnswerApi. It builds a fresh HTTPS GET RequestInfo with connect, read and
 * write timeouts of 20000, attaches sessionId, pageNo and pageSize as parameters, and passes the
 * request, the callback and the constructor's object to a new RpcClientImpl.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.HotQuestionAnswerTodayVoiceDTO;
import com.obribex.commons.module.proxy.RpcCallbackProxy;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HotQuestionAnswerApi_Rpc implements HotQuestionAnswerApi {
  /**
   * Handed unchanged to execute and never read in this class.
   */
  private final Object object;

  public HotQuestionAnswerApi_Rpc(final Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$queryHotQuestionAnswerList_10() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/hot_question_answer/list";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryHotQuestionAnswerList(final String sessionId, final Integer pageNo,
      final Integer pageSize, final RpcCallbackProxy<HotQuestionAnswerTodayVoiceDTO> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryHotQuestionAnswerList_10();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("sessionId", sessionId);
    // No default page is applied, so a null pageNo or pageSize goes into the map as a null value.
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }
}
