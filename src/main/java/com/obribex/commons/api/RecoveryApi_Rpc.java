/*
 * Implements RecoveryApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl, together with the caller's callback and the object passed to the constructor.
 * Each public method has its own private builder that sets the URL, method type, https flag and
 * the three timeouts. The public method then fills in the request data. Calls with named arguments
 * put each argument into a fresh HashMap under its key. Calls with a body set bodyParameter and
 * leave the map empty. Each call creates its own RequestInfo, map and RpcClientImpl, so calls
 * share nothing except the final object field.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DoctorStatusResponseBean2;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.CustomAsthmaCommandRequestBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.request.ShareCommand;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.ReMassServiceInfoBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RecoveryApi_Rpc implements RecoveryApi {
  /**
   * Set once in the constructor and passed unchanged as the third argument to every execute call.
   * This class never inspects it, so whatever the constructor receives, null included, reaches
   * each request.
   */
  private final Object object;

  public RecoveryApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Each call returns a new RequestInfo, so arguments set on one request can never carry into a
   * later one. Every builder in this class sets https true and 20000 for all three timeouts. Only
   * the URL and the method type differ between builders.
   */
  private final RequestInfo buildRequestInfoMethodName$$doRecoveryListRequest_157() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    // Each builder holds its own copy of 20000. Changing a timeout in one builder affects only
    // that endpoint.
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doRecoveryListRequest(String doctorId, Integer type,
      RpcServiceCallbackAdapter<List<HealthPolicyResponseBean>> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doRecoveryListRequest_157();
    // Map keys must equal the @RpcParam names in RecoveryApi. HashMap accepts null values, so a
    // null doctorId or type is stored as a key with a null value.
    Map<String, Object> map = new HashMap<>();
    map.put("doctorId", doctorId);
    map.put("type", type);
    // Parameters are attached after the builder returns, so the builders themselves never hold
    // argument data.
    requestInfo.parameters = map;
    // A fresh client is typed with the same result type as the callback,
    // List<HealthPolicyResponseBean>.
    new RpcClientImpl<List<HealthPolicyResponseBean>>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doRecoveryDetailRequest_158() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doRecoveryDetailRequest(String id,
      RpcServiceCallbackAdapter<RecoveryDetailResponseBean> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doRecoveryDetailRequest_158();
    Map<String, Object> map = new HashMap<>();
    // The argument id is stored under planId. For example, doRecoveryDetailRequest("42", cb)
    // produces the map {planId=42}.
    map.put("planId", id);
    requestInfo.parameters = map;
    new RpcClientImpl<RecoveryDetailResponseBean>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetRecoveryTargetRequest_159() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/target";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetRecoveryTargetRequest(String recoveryPlanStreamFormId,
      RpcServiceCallbackAdapter<RecoveryTargetResponseBean> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetRecoveryTargetRequest_159();
    Map<String, Object> map = new HashMap<>();
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    requestInfo.parameters = map;
    new RpcClientImpl<RecoveryTargetResponseBean>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutRecoveryTargetRequest_160() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/target";
    // This builder has the same URL as the target read above, and methodType PUT is what separates
    // the two requests.
    requestInfo.methodType = MethodType.PUT;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doPutRecoveryTargetRequest(RecoveryTargetRequestBean bodyParameter,
      RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutRecoveryTargetRequest_160();
    // The map stays empty because the bean travels in bodyParameter. parameters is still set, to a
    // map with no keys.
    HashMap<String, Object> map=new HashMap<>();
    // Both fields are assigned before execute, and the order of the two assignments does not
    // matter.
    requestInfo.bodyParameter = bodyParameter;
    requestInfo.parameters = map;
    // The callback for the PUT is typed as String, so the answer is delivered as a String.
    new RpcClientImpl<String>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetContactDoctorStatus_161() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/contact_doctor/status";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetContactDoctorStatus(String recoveryPlanStreamFormId, String extraMedicineId,
      String userActionId, RpcServiceCallbackAdapter<DoctorStatusResponseBean> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetContactDoctorStatus_161();
    Map<String, Object> map = new HashMap<>();
    // There are three keys here. doGetContactDoctorStatus2 keeps the first two and replaces
    // userActionId with doctorId, emergencyId and pefId.
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    map.put("extraMedicineId", extraMedicineId);
    map.put("userActionId", userActionId);
    requestInfo.parameters = map;
    new RpcClientImpl<DoctorStatusResponseBean>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  /**
   * These settings are identical to the builder above. Because the two are separate, a change to
   * one endpoint's timeouts or URL leaves the other untouched.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetContactDoctorStatus2_162() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/contact_doctor/status";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetContactDoctorStatus2(String recoveryPlanStreamFormId, String extraMedicineId,
      String doctorId, String emergencyId, String pefId,
      RpcServiceCallbackAdapter<DoctorStatusResponseBean2> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetContactDoctorStatus2_162();
    Map<String, Object> map = new HashMap<>();
    // Five keys are always put, even when some arguments are null. A call with pefId null still
    // produces a five-entry map.
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    map.put("extraMedicineId", extraMedicineId);
    map.put("doctorId", doctorId);
    map.put("emergencyId", emergencyId);
    map.put("pefId", pefId);
    requestInfo.parameters = map;
    new RpcClientImpl<DoctorStatusResponseBean2>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$userShare_163() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/share";
    // methodType POST here matches method = MethodType.POST on userShare, share, doShare and both
    // order calls.
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void userShare(String shareChannel, String shareUrl,
      RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$userShare_163();
    Map<String, Object> map = new HashMap<>();
    // This sends two keys. share adds shareType and shareTypeId on the same URL.
    map.put("shareChannel", shareChannel);
    map.put("shareUrl", shareUrl);
    requestInfo.parameters = map;
    new RpcClientImpl<UserShareModel>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$share_164() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/share";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void share(String shareChannel, String shareUrl, int shareType, String shareTypeId,
      RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$share_164();
    Map<String, Object> map = new HashMap<>();
    map.put("shareChannel", shareChannel);
    map.put("shareUrl", shareUrl);
    // The int is autoboxed to Integer. For example, share("ch", "u", 3, "t", cb) produces
    // {shareChannel=ch, shareUrl=u, shareType=3, shareTypeId=t}.
    map.put("shareType", shareType);
    map.put("shareTypeId", shareTypeId);
    requestInfo.parameters = map;
    new RpcClientImpl<UserShareModel>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_165() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/record/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetRecoveryRecordsRequest(Integer pageNo, Integer pageSize,
      RpcServiceCallbackAdapter<List<RecoveryRecordBean>> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_165();
    Map<String, Object> map = new HashMap<>();
    // In this overload the map holds only pageNo and pageSize, with no doing key at all.
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    requestInfo.parameters = map;
    new RpcClientImpl<List<RecoveryRecordBean>>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  /**
   * This builder is identical to the one for the two-argument overload. The distinct name keeps
   * each overload with its own builder.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_166() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/record/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetRecoveryRecordsRequest(Integer pageNo, Integer pageSize, Boolean doing,
      RpcServiceCallbackAdapter<List<RecoveryRecordBean>> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_166();
    Map<String, Object> map = new HashMap<>();
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    // doing is put even when null. The three-argument overload therefore always yields three
    // entries, where the two-argument overload yields two.
    map.put("doing", doing);
    requestInfo.parameters = map;
    new RpcClientImpl<List<RecoveryRecordBean>>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaPurchaseInfo_167() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/asthma_purchase_info";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetAsthmaPurchaseInfo(String doctorId, String doctorTeamId,
      RpcServiceCallbackAdapter<AsthmaPurchaseInfo> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetAsthmaPurchaseInfo_167();
    Map<String, Object> map = new HashMap<>();
    // These are the same two keys used by doGetRehabilitationServiceInfo.
    map.put("doctorId", doctorId);
    map.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = map;
    new RpcClientImpl<AsthmaPurchaseInfo>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPostRecoveryOrder_168() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/asthma_order";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doPostRecoveryOrder(CustomAsthmaCommandRequestBean bodyParameter,
      RpcServiceCallbackAdapter<CreateOrderResponseBean> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPostRecoveryOrder_168();
    HashMap<String, Object> map=new HashMap<>();
    // The body argument's name has no meaning on the wire. Only the bean itself is carried, in
    // bodyParameter.
    requestInfo.bodyParameter = bodyParameter;
    requestInfo.parameters = map;
    new RpcClientImpl<CreateOrderResponseBean>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetAppraisalDoctorList_169() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/appraisal/doctor/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetAppraisalDoctorList(Integer pageNo, Integer numPerPage,
      RpcServiceCallbackAdapter<List<ClinicRecordBean>> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetAppraisalDoctorList_169();
    Map<String, Object> map = new HashMap<>();
    // pageNo is stored under pageNum. doGetAppraisalDoctorList(1, 20, cb) produces {pageNum=1,
    // numPerPage=20}, while doGetRecoveryRecordsRequest(1, 20, cb) produces {pageNo=1,
    // pageSize=20}.
    map.put("pageNum", pageNo);
    map.put("numPerPage", numPerPage);
    requestInfo.parameters = map;
    new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetRehabilitationServiceInfo_170() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/rehabilitation_service_info";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doGetRehabilitationServiceInfo(String doctorId, String doctorTeamId,
      RpcServiceCallbackAdapter<ReMassServiceInfoBean> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetRehabilitationServiceInfo_170();
    Map<String, Object> map = new HashMap<>();
    map.put("doctorId", doctorId);
    map.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = map;
    // The callback arrives under the name callback and is passed to execute the same way as in
    // every other method.
    new RpcClientImpl<ReMassServiceInfoBean>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPostRehabilitationOrder_171() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/rehabilitation_order";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doPostRehabilitationOrder(RehabilitationOrderRequest bodyParameter,
      RpcServiceCallbackAdapter<CreateOrderResponseBean> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPostRehabilitationOrder_171();
    HashMap<String, Object> map=new HashMap<>();
    // The rehabilitation order bean is the only data attached. The map given to parameters has no
    // keys.
    requestInfo.bodyParameter = bodyParameter;
    requestInfo.parameters = map;
    new RpcClientImpl<CreateOrderResponseBean>().execute(requestInfo, callback, object);
  }

  /**
   * This has the same URL and method type as the userShare and share builders. The three share
   * calls differ only in what their public methods attach.
   */
  private final RequestInfo buildRequestInfoMethodName$$doShare_172() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/share";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void doShare(ShareCommand bodyParameter,
      RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doShare_172();
    HashMap<String, Object> map=new HashMap<>();
    // Only the ShareCommand body is attached here. None of the named share keys is set, because
    // the map stays empty.
    requestInfo.bodyParameter = bodyParameter;
    requestInfo.parameters = map;
    new RpcClientImpl<UserShareModel>().execute(requestInfo, rpcServiceCallbackAdapter, object);
  }
}
