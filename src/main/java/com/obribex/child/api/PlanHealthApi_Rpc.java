/*
 * Sends three recovery-plan queries. Each public method takes one string id, puts it into a
 * single-entry parameter map under its @RpcParam name, and runs the request from its private
 * builder on a new RpcClientImpl. The listener and the constructor's object go to execute with it.
 * The builders differ only in URL, and none of them adds interceptors or a body.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.PlanDetailsDTO;
import com.obribex.child.ui.entity.PlanRecovery;
import com.obribex.child.ui.entity.healthdata.UserAppraisalDetailVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Rpc的实现类
 */
public final class PlanHealthApi_Rpc implements PlanHealthApi {
  /**
   * Set once by the constructor and passed unchanged as the third argument of execute by all three
   * methods.
   */
  private final Object object;

  public PlanHealthApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * All three requests use methodType GET because none of the interface methods sets method. Every
   * argument is sent as a named parameter.
   */
  private final RequestInfo buildRequestInfoMethodName$$getPlanList_5() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    // The three builders set the same 20000 for every timeout, so changing one call's limits means
    // editing only its own builder.
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getPlanList(String doctorId, RpcServiceMassCallbackAdapter<List<PlanRecovery>> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getPlanList_5();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // The map holds a single key. A null doctorId still gives a doctorId entry, with null as its
    // value.
    paramters.put("doctorId", doctorId);
    requestInfo.parameters = paramters;
    // A new client for each call, so concurrent plan queries never share one.
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getPlanDetails_6() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getPlanDetails(String planId, RpcServiceMassCallbackAdapter<PlanDetailsDTO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getPlanDetails_6();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // planId is sent as a named parameter whose key is identical to the @RpcParam name on
    // getPlanDetails.
    paramters.put("planId", planId);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getRecoveryAppraisalUserDetail_7() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/appraisal/user/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    return requestInfo;
  }

  @Override
  public final void getRecoveryAppraisalUserDetail(String planControlInfoId,
      RpcServiceMassCallbackAdapter<UserAppraisalDetailVO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getRecoveryAppraisalUserDetail_7();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // The key must match the interface's @RpcParam name, planControlInfoId. Changing one of the
    // two without the other makes this class send a name the interface does not declare.
    paramters.put("planControlInfoId", planControlInfoId);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }
}
