/*
 * Implements OutpatientApi with five calls. A private method builds each request with its URL,
 * HTTP method, https flag and three timeouts. The public method then adds either a body or named
 * parameters and runs the request on a new RpcClientImpl. postOutpatientApply is the only call
 * that sends a body. The four GET calls send their arguments through the parameters map, and
 * getOutpatientHistory sends an empty one. The request, the listener and the object given to the
 * constructor go to execute together, and the class keeps no other state and adds no interceptors.
 */
package com.obribex.child.api;

import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateModel;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.RehabilitationProgram.HistoryOutpaitientReportVO;
import com.obribex.child.ui.entity.RehabilitationProgram.RehabilitationProgramVO;
import com.obribex.child.ui.entity.outpatient.OutpatientInfoForUserVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Rpc的实现类
 */
public final class OutpatientApi_Rpc implements OutpatientApi {
  /**
   * Set once by the constructor and passed unchanged as the third argument of execute by all five
   * methods.
   */
  private final Object object;

  /**
   * No null check is made, so a null object is passed on to every call as is.
   */
  public OutpatientApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Every request here is built without a body except postOutpatientApply, whose interface method
   * is the only one with method = MethodType.POST.
   */
  private final RequestInfo buildRequestInfoMethodName$$getOutpatientReport_68() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/report";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    // All five builders share the 20000 value for connection, read and write timeouts, so a change
    // for one call must be made in its own builder.
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getOutpatientReport(String outpatientStreamFormId,
      RpcServiceMassCallbackAdapter<RehabilitationProgramVO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getOutpatientReport_68();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // The key is the @RpcParam name from the interface, which is the name sent with the request.
    // Renaming the Java parameter alone would not change what is sent.
    paramters.put("outpatientStreamFormId", outpatientStreamFormId);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getOutpatientApplyData_69() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/apply/load";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getOutpatientApplyData(String doctorId, String doctorTeamId,
      RpcServiceMassCallbackAdapter<ChooseAppointmentDateModel> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getOutpatientApplyData_69();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    paramters.put("doctorId", doctorId);
    // Both ids are put even if null. A null value becomes an entry with a null value, not a
    // missing key.
    paramters.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$postOutpatientApply_70() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/apply";
    // POST matches method = MethodType.POST on postOutpatientApply. Changing one without the other
    // makes the interface and this class disagree.
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  /**
   * This is the only method here whose listener is the commons RpcServiceCallbackAdapter. Every
   * other one takes RpcServiceMassCallbackAdapter.
   */
  @Override
  public final void postOutpatientApply(ApplyOutpatientCommand param,
      RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$postOutpatientApply_70();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    requestInfo.bodyParameter = param;
    // The empty map is assigned as it is for the GET calls, so every request in this class carries
    // a parameters map alongside any body.
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getMedicalInformation_71() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/info_for_user";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getMedicalInformation(String outpatientStreamFormId,
      RpcServiceMassCallbackAdapter<OutpatientInfoForUserVO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getMedicalInformation_71();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // The key is the same as the one in getOutpatientReport, so both calls identify their record
    // by the same parameter name.
    paramters.put("outpatientStreamFormId", outpatientStreamFormId);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getOutpatientHistory_72() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/outpatient/history_reports";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getOutpatientHistory(
      RpcServiceMassCallbackAdapter<List<HistoryOutpaitientReportVO>> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getOutpatientHistory_72();
    // The listener is the only argument, so the map stays empty and the GET goes out with the URL
    // alone. The listener's type argument is a List of report VOs.
    final Map<String, Object> paramters = new HashMap<String, Object>();
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }
}
