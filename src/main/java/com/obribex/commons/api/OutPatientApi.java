/*
 * Declares the outpatient endpoints: one POST that sends an apply command as the body, and four
 * GETs whose arguments become named query parameters. The annotations here fix each path, method
 * and query key, and OutPatientApi_Rpc implements every method with the same values.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.OutpatientInfo;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.commons.entity.response.OutpatientResponse;
import com.obribex.commons.entity.response.OutpatientSummaryResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface OutPatientApi {
  @RpcApi(path = "/yb-api/outpatient/apply", https = true, method = MethodType.POST)
  public void postOutpatientApply(@RpcBody ApplyOutpatientCommand param, RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> callback);

  /**
   * No method attribute, so this is a GET; requestType is an Integer, so it may be null and is
   * then placed in the map as null.
   */
  @RpcApi(path = "/yb-api/outpatient/apply/load", https = true)
  public void loadOutpatientApply(@RpcParam(name = "requestType") Integer requestType, RpcServiceCallbackAdapter<OutpatientResponse> callback);

  @RpcApi(path = "/yb-api/outpatient/detail", https = true)
  public void loadOutpatientDetail(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, RpcServiceCallbackAdapter<OutpatientDetailResponse> callback);

  @RpcApi(path = "/yb-api/outpatient/report_summary", https = true)
  public void loadOutpatientSummary(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, RpcServiceCallbackAdapter<OutpatientSummaryResponse> callback);

  /**
   * The boolean isFirstRequest goes into the request under the key scanCode, not under its Java
   * name, so anything matching on the query has to use scanCode.
   */
  @RpcApi(path = "/yb-api/outpatient/info", https = true)
  public void loadOutpatientInfo(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, @RpcParam(name = "scanCode") boolean isFirstRequest, @RpcParam(name = "sendMessage") boolean sendMessage, RpcServiceCallbackAdapter<OutpatientInfo> callback);

}
