/*
 * Sends each HomeApi call as an HTTPS GET request through RpcClientImpl. Every interface method
 * has a private builder that fills a new RequestInfo with its URL and fixed settings. The public
 * method then attaches a fresh parameter map keyed by the @RpcParam names and hands the request,
 * the callback and the stored object to a new RpcClientImpl. Nothing is cached between calls, so
 * the only state the methods share is the object given to the constructor.
 */
package com.obribex.child.api;

import com.obribex.base.entity.growing.UserGrowthHomeVO;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DoctorFansModle;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.child.ui.entity.HomeTaskModle;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.children.entity.GlobalVariables;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.ServiceSystemDateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HomeApi_Rpc implements HomeApi {
  /**
   * Passed unchanged as the third argument of every execute call; this class never reads or
   * replaces it.
   */
  private final Object object;

  public HomeApi_Rpc(final Object object) {
    this.object = object;
  }

  /**
   * Returns a new RequestInfo on each call, so changes a caller makes to one request cannot leak
   * into later ones. All eleven builders set the same GET method, HTTPS flag and three timeouts of
   * 20000; only the URL differs between them.
   */
  private final RequestInfo buildRequestInfoMethodName$$queryHome_75() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home/user";
    request.methodType = MethodType.GET;
    request.https = true;
    // Connect, read and write timeouts are set separately. None of the values is shared between
    // builders, so changing one endpoint's timeouts means editing only that endpoint's builder.
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryHome(final String cityCode, final String cityName,
      final RpcServiceMassCallbackAdapter<EBHome> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryHome_75();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    // HashMap accepts null values, so a null cityCode or cityName is stored as a key with a null
    // value instead of being left out.
    parameters.put("cityCode", cityCode);
    parameters.put("cityName", cityName);
    // Parameters are attached only after the builder returns, so the builders never carry
    // arguments. The keys here mirror the @RpcParam names in HomeApi and must stay in step with
    // them.
    request.parameters = parameters;
    // A new RpcClientImpl is created for each call, so no client instance is shared between
    // requests.
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryHome2_76() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home?pageSize=4&cityCode=&pageNo=1&cityName=";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryHome2(final RpcServiceMassCallbackAdapter<EBHome> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryHome2_76();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    // An empty map rather than null is assigned, so this request carries a parameters object just
    // like the ones that have arguments.
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryHomeNew_77() {
    final RequestInfo request = new RequestInfo();
    // Same URL and settings as the queryHome builder, because both methods call one server path.
    request.requestUrl = "/yb-api/home/user";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryHomeNew(final String cityCode, final String cityName,
      final RpcServiceMassCallbackAdapter<UserHomeVO> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryHomeNew_77();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    // The same cityCode and cityName pair as queryHome; only the callback's result type,
    // UserHomeVO, sets this call apart.
    parameters.put("cityCode", cityCode);
    parameters.put("cityName", cityName);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetSystemDateRequest_78() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home/sys/date";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void doGetSystemDateRequest(
      final RpcServiceMassCallbackAdapter<ServiceSystemDateBean> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$doGetSystemDateRequest_78();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryHomeIndex_79() {
    final RequestInfo request = new RequestInfo();
    // The patient_home path returns the nested EBHome.HomePartialDataVO type rather than a full
    // EBHome.
    request.requestUrl = "/yb-api/home/patient_home";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryHomeIndex(
      final RpcServiceMassCallbackAdapter<EBHome.HomePartialDataVO> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryHomeIndex_79();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryWeixinAttention_80() {
    final RequestInfo request = new RequestInfo();
    // The only builder here whose path lies under /yb-api/attention rather than /yb-api/home.
    request.requestUrl = "/yb-api/attention/list/weixin";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryWeixinAttention(
      final RpcServiceMassCallbackAdapter<ArrayList<DoctorFansModle>> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryWeixinAttention_80();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryTodayAsthmaTasks_81() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home/todayAsthmaTasks";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryTodayAsthmaTasks(
      final RpcServiceMassCallbackAdapter<HomeTaskModle> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryTodayAsthmaTasks_81();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryActExamUrl_82() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home/actExamUrl";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void queryActExamUrl(final RpcServiceMassCallbackAdapter<String> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$queryActExamUrl_82();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$GetSessionInfoBySessionId_83() {
    final RequestInfo request = new RequestInfo();
    // The message_center path sits outside /yb-api/home even though the method is declared in
    // HomeApi.
    request.requestUrl = "/yb-api/message_center";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void GetSessionInfoBySessionId(final String sessionId,
      final RpcServiceMassCallbackAdapter<SessionInfo> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$GetSessionInfoBySessionId_83();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    // sessionId is the only parameter; a null sessionId is kept as a key mapped to null.
    parameters.put("sessionId", sessionId);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getGrowing_84() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/home/user_growth";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void getGrowing(
      final RpcServiceMassCallbackAdapter<UserGrowthHomeVO> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$getGrowing_84();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getHomeParams_85() {
    final RequestInfo request = new RequestInfo();
    // Takes the same city pair as queryHome, but sends it to the global_variables path, and the
    // result is read into GlobalVariables.
    request.requestUrl = "/yb-api/home/global_variables";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void getHomeParams(final String cityCode, final String cityName,
      final RpcServiceMassCallbackAdapter<GlobalVariables> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$getHomeParams_85();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("cityCode", cityCode);
    parameters.put("cityName", cityName);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }
}
