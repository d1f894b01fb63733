/*
 * Turns each UserApi call into one HTTPS request to a /yb-api path and hands it to a new
 * RpcClientImpl, together with the caller's callback and the object given to the constructor.
 * Every public method follows the same path. A private builder fixes the URL, HTTP method,
 * timeouts and any interceptors. The method then either fills a new HashMap of named parameters or
 * sets a command object as the body, and executes the request. Nothing is shared between calls
 * apart from the final object field, so the class needs no particular call order. All methods
 * return void, so results reach the caller only through the callback.
 */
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
 * Each method implements its UserApi counterpart. The key strings put into the parameter maps are
 * what the server receives, and some differ from the Java argument names. Renaming a Java argument
 * leaves the request unchanged, while editing a key string changes it.
 */
public final class UserApi_Rpc implements UserApi {
  /**
   * Passed unchanged as the third argument of every execute call in this class. The class never
   * reads it itself, so its meaning lies with execute.
   */
  private final Object object;

  /**
   * No null check is made, so whatever is given here, null included, goes to every request made
   * through this instance.
   */
  public UserApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Builder for the mobile-and-password login. It sets 35000 for all three timeouts, where every
   * other builder in this class uses 20000, and it is the only builder here that attaches a
   * SignInterceptor.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_13() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/security/api";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 35000L;
    requestInfo.readTimeout = 35000L;
    requestInfo.writeTimeout = 35000L;
    requestInfo.https = true;
    // The interceptor is collected in a local list and then appended with addAll. This relies on
    // RequestInfo having created a non-null rpcRequestInterceptors list. Appending rather than
    // assigning keeps any interceptors that list already holds.
    ArrayList rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.add(new SignInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  /**
   * The two login overloads differ only in arity, so the overload the caller picks also decides
   * the callback entity: EBUser here, EBUserOther for the six-argument form. Here mobile and pwd
   * go out under the keys mobile and password.
   */
  public final void login(String mobile, String pwd, RpcServiceMassCallbackAdapter<EBUser> callbackAdapter)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$login_13();
    HashMap parameters = new HashMap();
    parameters.put("mobile", mobile);
    parameters.put("password", pwd);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }

  /**
   * Builder for /yb-api/login/other. It uses the plain 20000 timeouts, and unlike the password
   * login builder it attaches no SignInterceptor.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_14() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/login/other";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Several keys differ from the argument names. origin is sent as providerId, headImage as
   * headUrl and nickName as userName, while openId and unionId keep their names. For example,
   * origin "A" with nickName "B" produces providerId=A and userName=B.
   */
  public final void login(String origin, String headImage, String openId, String unionId, String nickName, RpcServiceMassCallbackAdapter<EBUserOther> callbackAdapter)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$login_14();
    HashMap parameters = new HashMap();
    parameters.put("providerId", origin);
    parameters.put("headUrl", headImage);
    parameters.put("openId", openId);
    parameters.put("unionId", unionId);
    parameters.put("userName", nickName);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }

  /**
   * PUT builder with no parameters of its own; all request content comes from the body that
   * modifyUserRecoveryTaskCommand sets.
   */
  private final RequestInfo buildRequestInfoMethodName$$modifyUserRecoveryTaskCommand_15() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/task";
    requestInfo.methodType = MethodType.PUT;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The command is assigned to bodyParameter by reference, not copied, and the parameter map stays
   * empty. The callback is typed to receive a list of UserTaskFinishVO.
   */
  public final void modifyUserRecoveryTaskCommand(ModifyUserRecoveryTaskCommand command, RpcServiceMassCallbackAdapter<ArrayList<UserTaskFinishVO>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$modifyUserRecoveryTaskCommand_15();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = command;
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * This shares its URL with the save builder below. The two differ only in methodType, GET here
   * and PUT there, so that value alone picks which operation the server runs.
   */
  private final RequestInfo buildRequestInfoMethodName$$userRecoveryReportDay_16() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/day";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Reads one day's report using recoveryPlanStreamFormId and date. The date is passed through as
   * a String with no format check in this class, so the caller must already supply it in the form
   * the server expects.
   */
  public final void userRecoveryReportDay(String recoveryPlanStreamFormId, String date, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$userRecoveryReportDay_16();
    HashMap parameters = new HashMap();
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    parameters.put("date", date);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$saveUserRecoveryReportDay_17() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/day";
    requestInfo.methodType = MethodType.PUT;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The command is sent as the body with an empty parameter map. The URL is the same as
   * userRecoveryReportDay, and the request is told apart only by methodType PUT.
   */
  public final void saveUserRecoveryReportDay(ModifyAsthmaPlanDailyDataCommand command, RpcServiceMassCallbackAdapter<String> callback)
  {
    // Same body-only pattern as modifyUserRecoveryTaskCommand and doModifyUserInfoCommand: the
    // whole command goes in bodyParameter and no named parameters are sent.
    RequestInfo requestInfo = buildRequestInfoMethodName$$saveUserRecoveryReportDay_17();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = command;
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$userRecoveryReportWeek_18() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/week";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The argument order is firstDayOfWeek, then recoveryPlanStreamFormId, the reverse of
   * userRecoveryReportDay, where the id comes first. Both are Strings, so swapped arguments still
   * compile and are sent under the wrong keys.
   */
  public final void userRecoveryReportWeek(String firstDayOfWeek, String recoveryPlanStreamFormId, RpcServiceMassCallbackAdapter<UserRecoveryWeekReportVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$userRecoveryReportWeek_18();
    HashMap parameters = new HashMap();
    parameters.put("firstDayOfWeek", firstDayOfWeek);
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getUserTaskDaily_19() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/task/daily";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Takes only a callback. The parameter map is still assigned, as an empty map, rather than left
   * at RequestInfo's default; doGetUserOrderDetailRequest and queryUserMe do the same.
   */
  public final void getUserTaskDaily(RpcServiceMassCallbackAdapter<TaskVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getUserTaskDaily_19();
    HashMap parameters = new HashMap();
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getSci_20() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/sci/qrcode_input";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The input string is sent unchanged under the single key data to /yb-api/sci/qrcode_input; this
   * class does no parsing or validation of it.
   */
  public final void getSci(String data, RpcServiceMassCallbackAdapter<SciDTO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getSci_20();
    HashMap parameters = new HashMap();
    parameters.put("data", data);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserRecordsListRequest_21() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/records/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * pageNo, pageSize and type are boxed Integers and go into the map as given. A null argument
   * becomes a key mapped to null, since HashMap accepts null values and nothing here checks for
   * them.
   */
  public final void doGetUserRecordsListRequest(Integer pageNo, Integer pageSize, Integer type, RpcServiceMassCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetUserRecordsListRequest_21();
    HashMap parameters = new HashMap();
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("type", type);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doModifyUserInfoCommand_22() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/baseinfo";
    requestInfo.methodType = MethodType.PUT;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The command is placed in bodyParameter for a PUT to /yb-api/user/baseinfo. The reply type,
   * ModifyUserInfoPropertyDTO, is a different class from the command that was sent.
   */
  public final void doModifyUserInfoCommand(ModifyUserInfoCommand command, RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doModifyUserInfoCommand_22();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = command;
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserOrderDetailRequest_23() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/order_detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  public final void doGetUserOrderDetailRequest(RpcServiceMassCallbackAdapter<OrderDetailVo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetUserOrderDetailRequest_23();
    HashMap parameters = new HashMap();
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetUserRecoveryReportReviewTips_24() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/review/tips";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * doctorTeamId and doctorId are both sent together with the paging values. Nothing here requires
   * either one, so a null for one of them still produces a request with that key mapped to null.
   */
  public final void doGetUserRecoveryReportReviewTips(String doctorTeamId, String doctorId, Integer pageNo, Integer pageSize, RpcServiceMassCallbackAdapter<DailyReviewTipsVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetUserRecoveryReportReviewTips_24();
    HashMap parameters = new HashMap();
    parameters.put("doctorTeamId", doctorTeamId);
    parameters.put("doctorId", doctorId);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryReviewYesterday_25() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/review/yesterday";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The only value sent is taskId; there is no date argument.
   */
  public final void queryReviewYesterday(String taskId, RpcServiceMassCallbackAdapter<DailyDataReviewVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$queryReviewYesterday_25();
    HashMap parameters = new HashMap();
    parameters.put("taskId", taskId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getServiceInfo_26() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/service_info";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * serviceClass is a primitive int here and is boxed with Integer.valueOf, so it can never be
   * null. doGetDoctorRecoveryDetail, queryDoctorDetails and getAppointGroupOpenInfoForUser instead
   * take it as an Integer that may be null.
   */
  public final void getServiceInfo(int serviceClass, String doctorId, String doctorTeamId, RpcServiceMassCallbackAdapter<ServiceInfo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getServiceInfo_26();
    HashMap parameters = new HashMap();
    parameters.put("serviceClass", Integer.valueOf(serviceClass));
    parameters.put("doctorId", doctorId);
    parameters.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryUserMe_27() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/home/query_user_me";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * No parameters are sent at all, so nothing set in this method can choose which user record the
   * server returns.
   */
  public final void queryUserMe(RpcServiceMassCallbackAdapter<UserMeVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$queryUserMe_27();
    HashMap parameters = new HashMap();
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_28() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Unlike most methods here, it takes a RpcServiceCallbackAdapter rather than the mass adapter.
   * Its primitive pageNo and pageSize are boxed before insertion, while serviceClass, being an
   * Integer, goes in as given, null included.
   */
  public final void doGetDoctorRecoveryDetail(String doctorId, Integer serviceClass, int pageNo, int pageSize, RpcServiceCallbackAdapter<DoctorDetail> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_28();
    HashMap parameters = new HashMap();
    parameters.put("doctorId", doctorId);
    parameters.put("serviceClass", serviceClass);
    parameters.put("pageNo", Integer.valueOf(pageNo));
    parameters.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryDoctorDetails_29() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor_team/get_doctor_team_info/user";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Only doctorTeamId and serviceClass are sent to the doctor team path; no doctorId key is
   * included, unlike getServiceInfo and getAppointGroupOpenInfoForUser.
   */
  public final void queryDoctorDetails(String doctorTeamId, Integer serviceClass, RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$queryDoctorDetails_29();
    HashMap parameters = new HashMap();
    parameters.put("doctorTeamId", doctorTeamId);
    parameters.put("serviceClass", serviceClass);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_30() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/appoint_group_open_info_for_user";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * The callback is typed as the plain RpcServiceCallback interface, parameterised on the nested
   * DoctorServiceGroupItemOpenInfoForUserVO. Any implementation of that interface can therefore be
   * passed, not only one of the adapter classes used elsewhere in this class.
   */
  public final void getAppointGroupOpenInfoForUser(String doctorId, String doctorTeamId, Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_30();
    HashMap parameters = new HashMap();
    parameters.put("doctorId", doctorId);
    parameters.put("doctorTeamId", doctorTeamId);
    parameters.put("serviceClass", serviceClass);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * The only POST builder in this class; every other request here is a GET or a PUT.
   */
  private final RequestInfo buildRequestInfoMethodName$$createOrder_31() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery";
    requestInfo.methodType = MethodType.POST;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  /**
   * Although the request is a POST, the four values go out as named parameters and no body is set,
   * unlike the PUT methods that send a command. The key string vaildCode is what the server
   * receives, so any change to it changes the request.
   */
  public final void createOrder(String doctorId, String doctorServicePriceId, String planId, String vaildCode, RpcServiceCallbackAdapter<OrderResponseBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$createOrder_31();
    HashMap parameters = new HashMap();
    parameters.put("doctorId", doctorId);
    parameters.put("doctorServicePriceId", doctorServicePriceId);
    parameters.put("planId", planId);
    parameters.put("vaildCode", vaildCode);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }
}
