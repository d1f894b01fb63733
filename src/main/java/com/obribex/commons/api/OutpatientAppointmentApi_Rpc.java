/*
 * Sends the record list request as an HTTPS GET whose query holds pageNo and pageSize. A new
 * RpcClientImpl executes it with the callback and the constructor's reference.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PlusResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientAppointmentApi_Rpc implements OutpatientAppointmentApi {
  /**
   * Reference passed unchanged to every execute call.
   */
  private final Object object;

  public OutpatientAppointmentApi_Rpc(final Object reference) {
    object = reference;
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetPlusRecordRequest_179() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/plus_oa/record/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetPlusRecordRequest(Integer pageNo, Integer pageSize,
      RpcServiceCallbackAdapter<List<PlusResponseBean>> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPlusRecordRequest_179();
    Map<String, Object> parameters = new HashMap();
    // Both values are Integer, so either may be null and is then kept as a null entry. Example:
    // doGetPlusRecordRequest(1, 20, cb) builds {pageNo=1, pageSize=20} for
    // /yb-api/plus_oa/record/list.
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<PlusResponseBean>>().execute(requestInfo, callback, object);
  }
}
