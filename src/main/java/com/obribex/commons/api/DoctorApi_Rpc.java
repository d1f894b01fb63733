/*
 * Implements DoctorApi by turning each call into a RequestInfo and passing it to a new
 * RpcClientImpl, along with the caller's callback and the object given at construction. Each
 * public method pairs with one private builder that sets the fixed path, method, HTTPS flag and
 * three timeouts. The method then fills in its inputs. Parameter-style calls copy each argument
 * into a HashMap under the same name DoctorApi's @RpcParam gives it. Body calls store their object
 * in bodyParameter beside an empty map. Apart from the object field nothing is shared, since every
 * call creates its own RequestInfo and client.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.SimpleServiceVO;
import com.obribex.commons.entity.request.ApproveRequest;
import com.obribex.commons.entity.request.DoctorAsthmaServiceInfoReq;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.DoctorRecoveryDetailBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.doctor.ui.entity.FriendscircleeCreateModle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DoctorApi_Rpc
  implements DoctorApi
{
  /**
   * Passed unchanged as the third argument of every execute call. It is set once and read nowhere
   * else.
   */
  private final Object object;

  /**
   * Stores the argument without checks, so a null is kept and handed to each execute.
   */
  public DoctorApi_Rpc(Object object)
  {
    this.object = object;
  }

  /**
   * Each builder here sets the same three timeout values of 20000, and only the path and method
   * differ between them. A timeout change therefore has to be made in every builder.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorBriefInfo_140()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/improvised_info";
    // Every builder for calls with query parameters or no input uses GET. Calls that carry a body
    // use PUT or POST, matching the method value in DoctorApi.
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * The builder never sets parameters, so every public method assigns its map after calling the
   * builder and before execute.
   */
  public final void getDoctorBriefInfo(String doctorId, RpcServiceCallbackAdapter<DoctorBriefInfoBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorBriefInfo_140();
    HashMap parameterMap = new HashMap();
    // doctorId goes in as given; a null id becomes a null map value, which HashMap accepts.
    parameterMap.put("doctorId", doctorId);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * Uses the same path as the builder for the five-argument doGetDoctorRecoveryDetail. The two
   * requests differ only in the parameters their public methods add.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorDetailInfo2_141()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorDetailInfo2(String doctorId, int pageNo, int pageSize, Boolean free, RpcServiceCallbackAdapter<DoctorDetail> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorDetailInfo2_141();
    HashMap parameterMap = new HashMap();
    parameterMap.put("doctorId", doctorId);
    // The int paging values are boxed so they can be map values; for example, pageNo 1 becomes
    // Integer 1. free is already a Boolean and is stored even when null.
    parameterMap.put("pageNo", Integer.valueOf(pageNo));
    parameterMap.put("pageSize", Integer.valueOf(pageSize));
    parameterMap.put("free", free);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$updateDoctorServiceInfo_142()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/doctor_service_info";
    requestInfo.methodType = MethodType.PUT;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void updateDoctorServiceInfo(EBDoctorService doctorService, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$updateDoctorServiceInfo_142();
    HashMap parameterMap = new HashMap();
    // The service object is the body, and the parameter map assigned next holds no entries.
    requestInfo.bodyParameter = doctorService;
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorConsultationRecords_143()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/consultation/records/list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorConsultationRecords(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorConsultationRecords_143();
    HashMap parameterMap = new HashMap();
    parameterMap.put("pageNo", Integer.valueOf(pageNo));
    parameterMap.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * Keep this URL equal to the one in the PUT builder below whenever either one changes.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorAsthmaServiceInfo_144()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/asthma_service_info_doctor";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorAsthmaServiceInfo(RpcServiceCallbackAdapter<DoctorAsthmaServiceInfo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorAsthmaServiceInfo_144();
    // The callback is the only argument, so the map is empty.
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutDoctorAsthmaServiceInfo_145()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/asthma_service_info_doctor";
    requestInfo.methodType = MethodType.PUT;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPutDoctorAsthmaServiceInfo(DoctorAsthmaServiceInfoReq request, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutDoctorAsthmaServiceInfo_145();
    HashMap parameterMap = new HashMap();
    // The request object becomes the body of the PUT, and the map stays empty.
    requestInfo.bodyParameter = request;
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * Serves the two-argument doGetDoctorRecoveryDetail. Its path is recovery/detail, not the
   * doctor/detail used by the five-argument overload.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_146()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/recovery/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetDoctorRecoveryDetail(String doctorId, RpcServiceCallbackAdapter<DoctorRecoveryDetailBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_146();
    HashMap parameterMap = new HashMap();
    parameterMap.put("doctorId", doctorId);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  /**
   * Used only by the five-argument doGetDoctorRecoveryDetail. Keep it apart from the builder
   * above, because both public methods share one name but reach different paths.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_147()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetDoctorRecoveryDetail(String doctorId, Integer serviceClass, int pageNo, int pageSize, RpcServiceCallbackAdapter<DoctorDetail> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetDoctorRecoveryDetail_147();
    HashMap parameterMap = new HashMap();
    parameterMap.put("doctorId", doctorId);
    // serviceClass is an Integer stored as is, so a null stays null in the map. The int paging
    // values after it always get a value once boxed.
    parameterMap.put("serviceClass", serviceClass);
    parameterMap.put("pageNo", Integer.valueOf(pageNo));
    parameterMap.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorScheduleMass_148()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/doctor_schedule_mass";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorScheduleMass(RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorScheduleMass_148();
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorServiceByServiceClasses_149()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor_service/query_services";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorServiceByServiceClasses(String serviceClasses, RpcServiceCallbackAdapter<ArrayList<SimpleServiceVO>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorServiceByServiceClasses_149();
    HashMap parameterMap = new HashMap();
    // The map gets exactly one entry, the combined serviceClasses string.
    parameterMap.put("serviceClasses", serviceClasses);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorServiceDetail_150()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor_service/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getDoctorServiceDetail(int serviceClass, String doctorId, String doctorTeamId, RpcServiceCallbackAdapter<FriendsCircleDetailModel> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorServiceDetail_150();
    HashMap parameterMap = new HashMap();
    // serviceClass is an int here, so it is boxed and always present; for example, 3 becomes
    // Integer 3. The two ids are strings and may be null.
    parameterMap.put("serviceClass", Integer.valueOf(serviceClass));
    parameterMap.put("doctorId", doctorId);
    parameterMap.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$GetSessionInfoBySessionId_151()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/message_center";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void GetSessionInfoBySessionId(String sessionId, RpcServiceCallbackAdapter<SessionInfo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$GetSessionInfoBySessionId_151();
    HashMap parameterMap = new HashMap();
    parameterMap.put("sessionId", sessionId);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doDoctorFriendscircleeCreate_152()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/friendscircle/create";
    // POST here matches method = MethodType.POST on this method in DoctorApi.
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doDoctorFriendscircleeCreate(FriendscircleeCreateModle createModel, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doDoctorFriendscircleeCreate_152();
    HashMap parameterMap = new HashMap();
    // The create model is the body; the callback receives the reply typed as
    // CreateOrderResponseBean.
    requestInfo.bodyParameter = createModel;
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_153()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/appoint_group_open_info_for_user";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Takes the plain RpcServiceCallback type declared in DoctorApi, and passes it to execute the
   * same way as the adapter callbacks elsewhere.
   */
  public final void getAppointGroupOpenInfoForUser(String doctorId, String doctorTeamId, Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getAppointGroupOpenInfoForUser_153();
    HashMap parameterMap = new HashMap();
    parameterMap.put("doctorId", doctorId);
    parameterMap.put("doctorTeamId", doctorTeamId);
    // serviceClass is an Integer put in as is, so a null is stored as null alongside the two ids.
    parameterMap.put("serviceClass", serviceClass);
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doApprove_154()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/approve_click_for_user";
    // PUT here matches method = MethodType.PUT on this method in DoctorApi.
    requestInfo.methodType = MethodType.PUT;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doApprove(ApproveRequest approveRequest, RpcServiceCallbackAdapter<ReqCallBack.Void> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doApprove_154();
    HashMap parameterMap = new HashMap();
    // The approve request is the body of the PUT, and the parameter map assigned next stays empty.
    requestInfo.bodyParameter = approveRequest;
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }
}
