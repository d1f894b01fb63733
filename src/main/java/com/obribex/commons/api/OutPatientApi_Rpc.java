/*
 * Implements OutPatientApi by mapping each method to an HTTPS request. A private builder fixes the
 * path, method and timeouts, and the public method adds the body or named query values. A new
 * RpcClientImpl then executes the request with the callback and the stored reference.
 * postOutpatientApply is the only POST and the only call that carries a body; the other four are
 * GETs with one to three query keys. No request, map or client is reused between calls.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.OutpatientInfo;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.commons.entity.response.OutpatientResponse;
import com.obribex.commons.entity.response.OutpatientSummaryResponse;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OutPatientApi_Rpc implements OutPatientApi {
  /**
   * Reference from the constructor, forwarded unchanged as the last argument of every execute
   * call.
   */
  private final Object object;

  public OutPatientApi_Rpc(final Object reference) {
    object = reference;
  }

  /**
   * Every builder sets all three timeouts to the same 20000 value. Because no builder is shared,
   * changing one endpoint's timeout means editing only its own builder.
   */
  private final RequestInfo buildRequestInfoMethodName$$postOutpatientApply_174() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/apply";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void postOutpatientApply(ApplyOutpatientCommand param,
      RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$postOutpatientApply_174();
    Map<String, Object> parameters = new HashMap();
    // The apply command is the POST body; the map is assigned empty so the request still carries
    // one.
    requestInfo.bodyParameter = param;
    requestInfo.parameters = parameters;
    new RpcClientImpl<CreateOutpatientOrderResponse>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$loadOutpatientApply_175() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/apply/load";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void loadOutpatientApply(Integer requestType,
      RpcServiceCallbackAdapter<OutpatientResponse> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$loadOutpatientApply_175();
    Map<String, Object> parameters = new HashMap();
    // One key, requestType; because the argument is an Integer, null is allowed and stored as a
    // null entry.
    parameters.put("requestType", requestType);
    requestInfo.parameters = parameters;
    new RpcClientImpl<OutpatientResponse>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$loadOutpatientDetail_176() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void loadOutpatientDetail(String outpatientStreamFormId,
      RpcServiceCallbackAdapter<OutpatientDetailResponse> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$loadOutpatientDetail_176();
    Map<String, Object> parameters = new HashMap();
    // Detail and summary take the same outpatientStreamFormId key but go to different paths,
    // /yb-api/outpatient/detail and /yb-api/outpatient/report_summary, and return different
    // response types.
    parameters.put("outpatientStreamFormId", outpatientStreamFormId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<OutpatientDetailResponse>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$loadOutpatientSummary_177() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/report_summary";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void loadOutpatientSummary(String outpatientStreamFormId,
      RpcServiceCallbackAdapter<OutpatientSummaryResponse> callback) {
    // Same single-key shape as loadOutpatientDetail; only the builder, and so the path, and the
    // result type change.
    RequestInfo requestInfo = buildRequestInfoMethodName$$loadOutpatientSummary_177();
    Map<String, Object> parameters = new HashMap();
    parameters.put("outpatientStreamFormId", outpatientStreamFormId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<OutpatientSummaryResponse>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$loadOutpatientInfo_178() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/info";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void loadOutpatientInfo(String outpatientStreamFormId, boolean isFirstRequest,
      boolean sendMessage, RpcServiceCallbackAdapter<OutpatientInfo> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$loadOutpatientInfo_178();
    Map<String, Object> parameters = new HashMap();
    // Three keys are set, with isFirstRequest stored as scanCode, and the two booleans are
    // primitives, so they are always present as true or false. Example: loadOutpatientInfo("f1",
    // true, false, cb) gives {outpatientStreamFormId=f1, scanCode=true, sendMessage=false}.
    parameters.put("outpatientStreamFormId", outpatientStreamFormId);
    parameters.put("scanCode", isFirstRequest);
    parameters.put("sendMessage", sendMessage);
    requestInfo.parameters = parameters;
    new RpcClientImpl<OutpatientInfo>().execute(requestInfo, callback, object);
  }
}
