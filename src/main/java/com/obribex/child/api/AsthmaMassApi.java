/*
 * Declares the asthma symptom endpoints and one doctor-group lookup as annotated interface
 * methods, which AsthmaMassApi_Rpc implements by turning each annotation into a RequestInfo. An
 * @RpcParam argument becomes a named parameter and an @RpcBody argument becomes the request body.
 * The last argument is always a callback adapter whose type argument is the expected result type,
 * and every method returns void, so results arrive only through that callback.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.SymptomRecords;
import com.obribex.commons.entity.EmergencyLevelVO;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public abstract interface AsthmaMassApi {
  /**
   * List and detail take the same two ids and differ only in path and result type, one list
   * against one bean.
   */
  @RpcApi(path = "/yb-api/asthma/symptom/list", https = true)
  public abstract void doGetAsthmaSymptomList(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceMassCallbackAdapter<List<SeizureRecordsResponseBean>> callback);

  @RpcApi(path = "/yb-api/asthma/symptom/detail", https = true)
  public abstract void doGetAsthmaSymptomDetail(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceMassCallbackAdapter<SeizureDetailResponseBean> callback);

  /**
   * method here is PUT and on deleteSymptom it is DELETE. AsthmaMassApi_Rpc copies these into
   * methodType, and entries without method get GET.
   */
  @RpcApi(path = "/yb-api/asthma/symptom ", https = true, method = MethodType.PUT)
  public abstract void doPutAsthmaSymptom(@RpcBody SeizureRecordRequestBean request, RpcServiceMassCallbackAdapter<EmergencyLevelVO> callback);

  /**
   * Records are looked up by a date string plus the form id; the date's format is not set here.
   */
  @RpcApi(path = "/yb-api/asthma/symptom/records/list", https = true)
  public abstract void doGetAsthmaSymptomRecordsList(@RpcParam(name = "date") String date, @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceMassCallbackAdapter<SymptomRecords> callback);

  /**
   * The symptom to delete is named by symptomId sent as a parameter, with no body.
   */
  @RpcApi(path = "/yb-api/asthma/symptom", https = true, method = MethodType.DELETE)
  public abstract void deleteSymptom(@RpcParam(name = "symptomId") String symptomId, RpcServiceMassCallbackAdapter<String> callback);

  /**
   * All three ids are sent as separate named parameters, and the result is a list of open-info
   * items.
   */
  @RpcApi(path = "/yb-api/doctor/group_open_info_for_user", https = true)
  public abstract void getGroupOpenInfoForUser(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "serviceCategoryGroupId") String serviceCategoryGroupId, RpcServiceMassCallbackAdapter<List<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>> callback);
}
