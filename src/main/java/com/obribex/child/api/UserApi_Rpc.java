package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DailyDataReviewVO;
import com.obribex.child.ui.entity.DailyReviewTipsVO;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.child.ui.entity.EBUser;
import com.obribex.child.ui.entity.EBUserOther;
import com.obribex.child.ui.entity.ModifyUserInfoCommand;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.entity.ModifyUserRecoveryTaskCommand;
import com.obribex.child.ui.entity.OrderDetailVo;
import com.obribex.child.ui.entity.SciDTO;
import com.obribex.child.ui.entity.ServiceInfo;
import com.obribex.child.ui.entity.UserTaskFinishVO;
import com.obribex.child.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.child.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.child.ui.entity.task.TaskVO;
import com.obribex.children.ui.user.entity.UserMeVO;
import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;
import com.obribex.commons.entity.OrderResponseBean;

/**
 * Each call builds a fresh RequestInfo from its private builder, fills a new parameter map, and
 * hands both to a new RpcClientImpl. No request state is shared between calls. The server key for
 * each argument is the string literal in put, not the Java parameter name.
 */
public final class UserApi_Rpc implements UserApi {
  private final Object object;

  /**
   * The stored object is passed unchanged as the last argument of every dispatch in this class and
   * is never reassigned.
   */
  public UserApi_Rpc(Object paramObject) {
    this.object = paramObject;
  }

  /**
   * This is the only builder here that uses 35000 for all three timeouts instead of 20000, and the
   * only one that attaches a SignInterceptor.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_13() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/security/api";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 35000L;
    localRequestInfo.readTimeout = 35000L;
    localRequestInfo.writeTimeout = 35000L;
    localRequestInfo.https = true;
    // The interceptor is added through addAll, which appends to rpcRequestInterceptors instead of
    // replacing it. Further interceptors for this call belong in the same list.
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new SignInterceptor());
    localRequestInfo.rpcRequestInterceptors.addAll(localArrayList);
    return localRequestInfo;
  }

  /**
   * The pwd argument is sent under the key "password". Renaming the Java parameter leaves the
   * request unchanged.
   */
  public final void login(String mobile, String pwd, RpcServiceMassCallbackAdapter<EBUser> callbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$login_13();
    HashMap localHashMap = new HashMap();
    localHashMap.put("mobile", mobile);
    localHashMap.put("password", pwd);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, callbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$login_14() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/login/other";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * This overload posts to a different URL than the password login and attaches no interceptor.
   * Several keys differ from the argument names: origin is sent as providerId, headImage as
   * headUrl, and nickName as userName.
   */
  public final void login(String origin, String headImage, String openId, String unionId, String nickName, RpcServiceMassCallbackAdapter<EBUserOther> callbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$login_14();
    HashMap localHashMap = new HashMap();
    localHashMap.put("providerId", origin);
    localHashMap.put("headUrl", headImage);
    localHashMap.put("openId", openId);
    localHashMap.put("unionId", unionId);
    localHashMap.put("userName", nickName);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, callbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$modifyUserRecoveryTaskCommand_15() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/task";
    localRequestInfo.methodType = MethodType.PUT;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The command object goes out as bodyParameter. The parameter map is still assigned, though it
   * stays empty, so parameters is never null for this call.
   */
  public final void modifyUserRecoveryTaskCommand(ModifyUserRecoveryTaskCommand paramModifyUserRecoveryTaskCommand, RpcServiceMassCallbackAdapter<ArrayList<UserTaskFinishVO>> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$modifyUserRecoveryTaskCommand_15();
    HashMap localHashMap = new HashMap();
    localRequestInfo.bodyParameter = paramModifyUserRecoveryTaskCommand;
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  /**
   * This shares its URL with the save builder below. The two differ only in methodType, GET here
   * and PUT there, so that value alone picks which operation the server runs.
   */
  private final RequestInfo buildRequestInfoMethodName$$userRecoveryReportDay_16() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/report/day";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The first string is the recovery plan stream form id and the second is the date. The weekly
   * report takes its two strings in the opposite roles, so arguments copied between the two calls
   * must be swapped.
   */
  public final void userRecoveryReportDay(String paramString1, String paramString2, RpcServiceMassCallbackAdapter<String> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$userRecoveryReportDay_16();
    HashMap localHashMap = new HashMap();
    localHashMap.put("recoveryPlanStreamFormId", paramString1);
    localHashMap.put("date", paramString2);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$saveUserRecoveryReportDay_17() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/report/day";
    localRequestInfo.methodType = MethodType.PUT;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The command is sent as the body with an empty parameter map. The URL is the same as
   * userRecoveryReportDay, and the request is told apart only by methodType PUT.
   */
  public final void saveUserRecoveryReportDay(ModifyAsthmaPlanDailyDataCommand paramModifyAsthmaPlanDailyDataCommand, RpcServiceMassCallbackAdapter<String> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$saveUserRecoveryReportDay_17();
    HashMap localHashMap = new HashMap();
    localRequestInfo.bodyParameter = paramModifyAsthmaPlanDailyDataCommand;
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$userRecoveryReportWeek_18() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/report/week";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The first string is sent as firstDayOfWeek and the second as recoveryPlanStreamFormId. That
   * order is the reverse of userRecoveryReportDay.
   */
  public final void userRecoveryReportWeek(String paramString1, String paramString2, RpcServiceMassCallbackAdapter<UserRecoveryWeekReportVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$userRecoveryReportWeek_18();
    HashMap localHashMap = new HashMap();
    localHashMap.put("firstDayOfWeek", paramString1);
    localHashMap.put("recoveryPlanStreamFormId", paramString2);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getUserTaskDaily_19() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/task/daily";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * No arguments are sent, but an empty map is still assigned to parameters, the same as every
   * other call here.
   */
  public final void getUserTaskDaily(RpcServiceMassCallbackAdapter<TaskVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$getUserTaskDaily_19();
    HashMap localHashMap = new HashMap();
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getSci_20() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/sci/qrcode_input";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The whole input string is sent under the single key "data".
   */
  public final void getSci(String paramString, RpcServiceMassCallbackAdapter<SciDTO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$getSci_20();
    HashMap localHashMap = new HashMap();
    localHashMap.put("data", paramString);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserRecordsListRequest_21() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/records/list";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The arguments are boxed Integers, so a null one is stored in the map as a null value rather
   * than being dropped. HashMap accepts null values. The arguments map in order to pageNo,
   * pageSize and type.
   */
  public final void doGetUserRecordsListRequest(Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, RpcServiceMassCallbackAdapter<List<ClinicRecordBean>> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$doGetUserRecordsListRequest_21();
    HashMap localHashMap = new HashMap();
    localHashMap.put("pageNo", paramInteger1);
    localHashMap.put("pageSize", paramInteger2);
    localHashMap.put("type", paramInteger3);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doModifyUserInfoCommand_22() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/baseinfo";
    localRequestInfo.methodType = MethodType.PUT;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The command travels as the body, with an empty parameter map.
   */
  public final void doModifyUserInfoCommand(ModifyUserInfoCommand paramModifyUserInfoCommand, RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$doModifyUserInfoCommand_22();
    HashMap localHashMap = new HashMap();
    localRequestInfo.bodyParameter = paramModifyUserInfoCommand;
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserOrderDetailRequest_23() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/order_detail";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  public final void doGetUserOrderDetailRequest(RpcServiceMassCallbackAdapter<OrderDetailVo> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$doGetUserOrderDetailRequest_23();
    HashMap localHashMap = new HashMap();
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserRecoveryReportReviewTips_24() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/report/review/tips";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * Both ids are strings and both paging values are nullable Integers. The order is doctorTeamId,
   * doctorId, pageNo, pageSize, which is not the doctorId-first order that getServiceInfo uses.
   */
  public final void doGetUserRecoveryReportReviewTips(String paramString1, String paramString2, Integer paramInteger1, Integer paramInteger2, RpcServiceMassCallbackAdapter<DailyReviewTipsVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$doGetUserRecoveryReportReviewTips_24();
    HashMap localHashMap = new HashMap();
    localHashMap.put("doctorTeamId", paramString1);
    localHashMap.put("doctorId", paramString2);
    localHashMap.put("pageNo", paramInteger1);
    localHashMap.put("pageSize", paramInteger2);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryReviewYesterday_25() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery/report/review/yesterday";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The single argument is sent as taskId.
   */
  public final void queryReviewYesterday(String paramString, RpcServiceMassCallbackAdapter<DailyDataReviewVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$queryReviewYesterday_25();
    HashMap localHashMap = new HashMap();
    localHashMap.put("taskId", paramString);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getServiceInfo_26() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/doctor/service_info";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * serviceClass is a primitive int boxed with Integer.valueOf, so it can never be null here. In
   * doGetDoctorRecoveryDetail, queryDoctorDetails and getAppointGroupOpenInfoForUser it is a
   * nullable Integer.
   */
  public final void getServiceInfo(int paramInt, String paramString1, String paramString2, RpcServiceMassCallbackAdapter<ServiceInfo> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$getServiceInfo_26();
    HashMap localHashMap = new HashMap();
    localHashMap.put("serviceClass", Integer.valueOf(paramInt));
    localHashMap.put("doctorId", paramString1);
    localHashMap.put("doctorTeamId", paramString2);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryUserMe_27() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/home/query_user_me";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  public final void queryUserMe(RpcServiceMassCallbackAdapter<UserMeVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$queryUserMe_27();
    HashMap localHashMap = new HashMap();
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_28() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/doctor/detail";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * This call takes an RpcServiceCallbackAdapter rather than the mass adapter used by most calls
   * here. pageNo and pageSize are primitives and always sent as non-null values, while
   * serviceClass may be null.
   */
  public final void doGetDoctorRecoveryDetail(String paramString, Integer paramInteger1, int paramInt1, int paramInt2, RpcServiceCallbackAdapter<DoctorDetail> paramRpcServiceCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_28();
    HashMap localHashMap = new HashMap();
    localHashMap.put("doctorId", paramString);
    localHashMap.put("serviceClass", paramInteger1);
    localHashMap.put("pageNo", Integer.valueOf(paramInt1));
    localHashMap.put("pageSize", Integer.valueOf(paramInt2));
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryDoctorDetails_29() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/doctor_team/get_doctor_team_info/user";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * The team id is sent as doctorTeamId, and serviceClass may be null.
   */
  public final void queryDoctorDetails(String paramString, Integer paramInteger, RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> paramRpcServiceMassCallbackAdapter)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$queryDoctorDetails_29();
    HashMap localHashMap = new HashMap();
    localHashMap.put("doctorTeamId", paramString);
    localHashMap.put("serviceClass", paramInteger);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_30() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/doctor/appoint_group_open_info_for_user";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  /**
   * This call accepts a plain RpcServiceCallback, the most general callback type passed to the
   * dispatch in this class. It sends doctorId, doctorTeamId and a nullable serviceClass.
   */
  public final void getAppointGroupOpenInfoForUser(String paramString1, String paramString2, Integer paramInteger, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> paramRpcServiceCallback)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_30();
    HashMap localHashMap = new HashMap();
    localHashMap.put("doctorId", paramString1);
    localHashMap.put("doctorTeamId", paramString2);
    localHashMap.put("serviceClass", paramInteger);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceCallback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$createOrder_31() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/user/recovery";
    localRequestInfo.methodType = MethodType.POST;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  public final void createOrder(String doctorId, String doctorServicePriceId, String planId, String vaildCode, RpcServiceCallbackAdapter<OrderResponseBean> callback)
  {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$createOrder_31();
    HashMap localHashMap = new HashMap();
    localHashMap.put("doctorId", doctorId);
    localHashMap.put("doctorServicePriceId", doctorServicePriceId);
    localHashMap.put("planId", planId);
    localHashMap.put("vaildCode", vaildCode);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, callback, this.object);
  }
}
