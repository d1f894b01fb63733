/*
 * Declares the token-medicine endpoints as an @Rpc interface: each method's @RpcApi gives its
 * path, https flag and HTTP method, and its last argument is the callback adapter that receives
 * the typed result. The _Rpc classes here build a declaration without method as GET. Several paths
 * serve more than one method (/plan, /more, /daily, /daily_time), so path, method and argument
 * shape together pick the call.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
import com.obribex.commons.entity.response.HistoryMedicineResponseV2;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public abstract interface RpcMedicineApi
{
  /**
   * /plan is shared with doPutMedicinePlanEditRequest; only method tells them apart, DELETE here
   * and PUT there, so keep the two values distinct when editing either.
   */
  @RpcApi(path="/yb-api/token_medicine/plan", https=true, method=MethodType.DELETE)
  public abstract void doDeleteMedicinePlan(@RpcParam(name="medicineInfoId") String medicineInfoId, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * /more is also used by doPostMultiDrugRequest with method POST: the id goes as a parameter here,
   * the bean as a body there.
   */
  @RpcApi(path="/yb-api/token_medicine/more", https=true, method=MethodType.DELETE)
  public abstract void doDeleteMultiTokenMedicine(@RpcParam(name="extraTokenMedicineId") String extraTokenMedicineId, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * Sends date as a plain String under "date"; nothing in this declaration checks its format.
   */
  @RpcApi(path="/yb-api/token_medicine/records/list", https=true)
  public abstract void doGetHistoryMedicationRecords(@RpcParam(name="date") String date, RpcServiceCallbackAdapter<HistoryMedicineResponseV2> adapter);
  
  /**
   * Same "version" parameter and response type as the V2 declaration below; only the path differs.
   */
  @RpcApi(path="/yb-api/token_medicine/medicine_base_info/list", https=true)
  public abstract void doGetMedicineBaseInfoList(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> adapter);
  
  /**
   * Reached by appending /v2 to the base list path, with the version argument unchanged.
   */
  @RpcApi(path="/yb-api/token_medicine/medicine_base_info/list/v2", https=true)
  public abstract void doGetMedicineBaseInfoListV2(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> adapter);
  
  /**
   * GET on /daily takes both date and asthmaPlanDailyDataId; the V2 form below drops date and
   * returns the V2 bean list.
   */
  @RpcApi(path="/yb-api/token_medicine/daily", https=true)
  public abstract void doGetMedicineDailyRecords(@RpcParam(name="date") String date, @RpcParam(name="asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> adapter);
  
  @RpcApi(path="/yb-api/token_medicine/daily/v2", https=true)
  public abstract void doGetMedicineDailyV2(@RpcParam(name="asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> adapter);
  
  /**
   * Both ids are Strings, so swapping the two arguments at a call site compiles but sends each
   * value under the other's name.
   */
  @RpcApi(path="/yb-api/token_medicine/plan/detail", https=true)
  public abstract void doGetMedicinePlanDetailRequest(@RpcParam(name="recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name="medicineInfoId") String medicineInfoId, RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> adapter);
  
  /**
   * Path sits under /plan, which is also used by the DELETE and PUT calls on the plan itself.
   */
  @RpcApi(path="/yb-api/token_medicine/plan/list", https=true)
  public abstract void doGetMedicinePlansRequest(@RpcParam(name="recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<MedicineListResponseBean>> adapter);
  
  /**
   * Unlike the other write calls here, this one returns a parsed MultiMedicineResponseBean rather
   * than a String.
   */
  @RpcApi(path="/yb-api/token_medicine/more", https=true, method=MethodType.POST)
  public abstract void doPostMultiDrugRequest(@RpcBody MultiDrugRequestBean request, RpcServiceCallbackAdapter<MultiMedicineResponseBean> adapter);
  
  @RpcApi(path="/yb-api/token_medicine/plan", https=true, method=MethodType.PUT)
  public abstract void doPutMedicinePlanEditRequest(@RpcBody MedicinePlanRequestBean request, RpcServiceCallbackAdapter<String> adapter);
  
  @RpcApi(path="/yb-api/token_medicine/plan/notice", https=true, method=MethodType.PUT)
  public abstract void doPutMedicinePlanNotice(@RpcParam(name="recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name="noticeFlag") boolean noticeFlag, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * Two methods share /daily with method PUT: this one sends a command body,
   * doPutTokenMedicineDaily sends planId and recoveryPlanStreamFormId as parameters.
   * doGetMedicineDailyRecords uses the same path without method.
   */
  @RpcApi(path="/yb-api/token_medicine/daily", https=true, method=MethodType.PUT)
  public abstract void doPutTokenMedicine(@RpcBody ModifyTodayTokenMedicineStatusCommand command, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * Same path and method as doPutTokenMedicine, so the two differ only in their Java signature:
   * one body argument there, two named parameters here.
   */
  @RpcApi(path="/yb-api/token_medicine/daily", https=true, method=MethodType.PUT)
  public abstract void doPutTokenMedicineDaily(@RpcParam(name="planId") String planId, @RpcParam(name="recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * doPutTokenMedicineTime is overloaded on the same path and method; Java picks the body form or
   * the two-parameter form by argument count.
   */
  @RpcApi(path="/yb-api/token_medicine/daily_time", https=true, method=MethodType.PUT)
  public abstract void doPutTokenMedicineTime(@RpcBody TokenMedicineTimeReq request, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * A call with two Strings and an adapter resolves to this overload; a call with a
   * TokenMedicineTimeReq resolves to the body form.
   */
  @RpcApi(path="/yb-api/token_medicine/daily_time", https=true, method=MethodType.PUT)
  public abstract void doPutTokenMedicineTime(@RpcParam(name="dailyTokenMedicineId") String dailyTokenMedicineId, @RpcParam(name="tokenTime") String tokenTime, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * The v3 list hands its result to the adapter as a String, while the earlier list versions use
   * MedicationBaseInfoResponse.
   */
  @RpcApi(path="/yb-api/token_medicine/medicine_base_info/list/v3", https=true)
  public abstract void getMedicineBaseInfoListV3(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<String> adapter);
  
}
