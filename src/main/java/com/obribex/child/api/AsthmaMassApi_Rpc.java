/*
 * Implements AsthmaMassApi by building a RequestInfo for each call and passing it to a new
 * RpcClientImpl. Each public method calls its own private builder, which fixes the url, the HTTP
 * method, the https flag and three timeouts, then fills parameters from its arguments under the
 * names used in the interface annotations. Execution gets the request, the caller's callback and
 * the stored object. Because every call creates a fresh RequestInfo, map and client, requests
 * share no state except object, and the interface annotations must be kept in step with these
 * builders.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.SymptomRecords;
import com.obribex.commons.entity.EmergencyLevelVO;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaMassApi_Rpc
  implements AsthmaMassApi
{
  /**
   * Passed unchanged as the third argument of every execute call below; this class never reads it.
   */
  private final Object object;
  
  public AsthmaMassApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaSymptomList_59()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/asthma/symptom/list";
    // GET is used for methods declared without method in AsthmaMassApi. Keep it in step with the
    // annotation.
    info.methodType = MethodType.GET;
    info.https = true;
    // Every builder in this class sets these same three timeout values, so changing one call's
    // timing means editing its builder alone.
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doGetAsthmaSymptomList(String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, RpcServiceMassCallbackAdapter<List<SeizureRecordsResponseBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetAsthmaSymptomList_59();
    // A HashMap accepts null values, so a null id argument is stored as a null entry rather than
    // rejected here.
    Map<String, Object> map = new HashMap<>();
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    map.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
    info.parameters = map;
    
    // Nothing is returned; the outcome reaches the caller only through callback.
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaSymptomDetail_60()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/asthma/symptom/detail";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doGetAsthmaSymptomDetail(String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, RpcServiceMassCallbackAdapter<SeizureDetailResponseBean> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetAsthmaSymptomDetail_60();
    Map<String, Object> map = new HashMap<>();
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    map.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaSymptom_61()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/asthma/symptom ";
    // Matches method = MethodType.PUT on doPutAsthmaSymptom.
    info.methodType = MethodType.PUT;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doPutAsthmaSymptom(SeizureRecordRequestBean request, RpcServiceMassCallbackAdapter<EmergencyLevelVO> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doPutAsthmaSymptom_61();
    // The map stays empty but is still assigned, so parameters is set for this call too; the data
    // travels in bodyParameter.
    HashMap<String, Object> map = new HashMap<>();
    // The whole request bean becomes the body; none of its fields are copied into parameters.
    info.bodyParameter = request;
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaSymptomRecordsList_62()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/asthma/symptom/records/list";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doGetAsthmaSymptomRecordsList(String date, String recoveryPlanStreamFormId, RpcServiceMassCallbackAdapter<SymptomRecords> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetAsthmaSymptomRecordsList_62();
    Map<String, Object> map = new HashMap<>();
    // Order of put calls does not matter, as a HashMap keeps no insertion order.
    map.put("date", date);
    map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$deleteSymptom_63()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/asthma/symptom";
    // Matches method = MethodType.DELETE on deleteSymptom. The id goes in parameters, not in the
    // body.
    info.methodType = MethodType.DELETE;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void deleteSymptom(String symptomId, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$deleteSymptom_63();
    Map<String, Object> map = new HashMap<>();
    // The only parameter is symptomId; no body is set, unlike the PUT above.
    map.put("symptomId", symptomId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getGroupOpenInfoForUser_64()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/doctor/group_open_info_for_user";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void getGroupOpenInfoForUser(String doctorId, String doctorTeamId, String serviceCategoryGroupId, RpcServiceMassCallbackAdapter<List<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getGroupOpenInfoForUser_64();
    Map<String, Object> map = new HashMap<>();
    // Each of the three ids is sent under the same name as the matching @RpcParam in the
    // interface.
    map.put("doctorId", doctorId);
    map.put("doctorTeamId", doctorTeamId);
    map.put("serviceCategoryGroupId", serviceCategoryGroupId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
}
