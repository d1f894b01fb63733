/*
 * Declares the endpoints under /yb-api/token_medicine: daily, daily/v2, daily_time, more, plan,
 * plan/list, plan/detail, plan/notice, plan_setting, medicine_base_info/list and records/list.
 * Each @RpcApi gives the path, https and, where set, the method. Going by the _Rpc classes shown
 * for the other interfaces, @RpcParam arguments become named parameters and @RpcBody arguments
 * become the body. Several paths serve more than one method, told apart by method or, for
 * overloads, by argument types, so editing one path or method value can affect its partners.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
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

/**
 * In the _Rpc classes shown for the other interfaces, a method with no method attribute is built
 * as GET. Seven methods here set no method.
 */
@Rpc
public interface MedicineApi
{
    /**
     * doPutTokenMedicine shares this path and method value. This form sends two named query
     * arguments and the other sends a body, so any change to the path affects both.
     */
    @RpcApi(path = "/yb-api/token_medicine/daily", https = true, method = MethodType.PUT)
    void doPutTokenMedicineDaily(@RpcParam(name = "planId") String planId, @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * Sends the whole ModifyTodayTokenMedicineStatusCommand as the body with no named parameters,
     * and both daily PUT forms reply with a String.
     */
    @RpcApi(path = "/yb-api/token_medicine/daily", https = true, method = MethodType.PUT)
    void doPutTokenMedicine(@RpcBody ModifyTodayTokenMedicineStatusCommand todayTokenMedicineStatusCommand, RpcServiceCallbackAdapter<String> serviceCallback);

    @RpcApi(path = "/yb-api/token_medicine/plan_setting", https = true, method = MethodType.DELETE)
    void doStopTokenMedicine(@RpcParam(name = "medicinePlanSettingId") String medicinePlanSettingId, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * This overloads the next method on the same path and method. Java picks the form by argument
     * types: two Strings reach this one, and a TokenMedicineTimeReq reaches the body form.
     */
    @RpcApi(path = "/yb-api/token_medicine/daily_time", https = true, method = MethodType.PUT)
    void doPutTokenMedicineTime(@RpcParam(name = "dailyTokenMedicineId") String dailyTokenMedicineId, @RpcParam(name = "tokenTime") String tokenTime, RpcServiceCallbackAdapter<String> serviceCallback);

    @RpcApi(path = "/yb-api/token_medicine/daily_time", https = true, method = MethodType.PUT)
    void doPutTokenMedicineTime(@RpcBody TokenMedicineTimeReq tokenMedicineTimeReq, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * doPostMultiDrugRequest also uses /token_medicine/more. The two methods differ only in method.
     */
    @RpcApi(path = "/yb-api/token_medicine/more", https = true, method = MethodType.DELETE)
    void doDeleteMultiTokenMedicine(@RpcParam(name = "extraTokenMedicineId") String extraTokenMedicineId, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * doPutTokenMedicineDaily and doPutTokenMedicine use the same path, but this method sets no
     * method.
     */
    @RpcApi(path = "/yb-api/token_medicine/daily", https = true)
    void doGetMedicineDailyRecords(@RpcParam(name = "date") String date, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> serviceCallback);

    /**
     * The v2 path takes only asthmaPlanDailyDataId, with no date, and replies with a List of
     * DailyMedicineResponseBeanV2 instead of DailyMedicineResponseBean.
     */
    @RpcApi(path = "/yb-api/token_medicine/daily/v2", https = true)
    void doGetMedicineDailyV2(@RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> serviceCallback);

    /**
     * version is the only argument and is sent as a named parameter. The reply is a single
     * MedicationBaseInfoResponse, not a list.
     */
    @RpcApi(path = "/yb-api/token_medicine/medicine_base_info/list", https = true)
    void doGetMedicineBaseInfoList(@RpcParam(name = "version") String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> serviceCallback);

    /**
     * Takes the same recoveryPlanStreamFormId that the plan detail and plan notice calls take, and
     * replies with a List of MedicineListResponseBean.
     */
    @RpcApi(path = "/yb-api/token_medicine/plan/list", https = true)
    void doGetMedicinePlansRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<MedicineListResponseBean>> serviceCallback);

    /**
     * doDeleteMedicinePlan also uses /token_medicine/plan. The two methods differ only in method.
     */
    @RpcApi(path = "/yb-api/token_medicine/plan", https = true, method = MethodType.PUT)
    void doPutMedicinePlanEditRequest(@RpcBody MedicinePlanRequestBean medicinePlanRequestBean, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * Names the plan by medicineInfoId as a query parameter, while the PUT on this path sends a
     * whole MedicinePlanRequestBean as the body.
     */
    @RpcApi(path = "/yb-api/token_medicine/plan", https = true, method = MethodType.DELETE)
    void doDeleteMedicinePlan(@RpcParam(name = "medicineInfoId") String medicineInfoId, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * This two-argument form and the three-argument form below share the path and reply type. Java
     * picks between them by argument count, and only the longer form sends medicineBaseInfoId.
     */
    @RpcApi(path = "/yb-api/token_medicine/plan/detail", https = true)
    void doGetMedicinePlanDetailRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "medicineInfoId") String medicineInfoId, RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> serviceCallback);

    @RpcApi(path = "/yb-api/token_medicine/plan/detail", https = true)
    void doGetMedicinePlanDetailRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "medicineInfoId") String medicineInfoId, @RpcParam(name = "medicineBaseInfoId") String medicineBaseInfoId, RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> serviceCallback);

    /**
     * Posts a MultiDrugRequestBean body and replies with MultiMedicineResponseBean, while the
     * DELETE on this path takes only extraTokenMedicineId.
     */
    @RpcApi(path = "/yb-api/token_medicine/more", https = true, method = MethodType.POST)
    void doPostMultiDrugRequest(@RpcBody MultiDrugRequestBean multiDrugRequestBean, RpcServiceCallbackAdapter<MultiMedicineResponseBean> serviceCallback);

    /**
     * noticeFlag is a primitive boolean, so callers cannot pass null. It goes as a named parameter
     * beside the form id, and the reply is a String.
     */
    @RpcApi(path = "/yb-api/token_medicine/plan/notice", https = true, method = MethodType.PUT)
    void doPutMedicinePlanNotice(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "noticeFlag") boolean noticeFlag, RpcServiceCallbackAdapter<String> serviceCallback);

    /**
     * Has the same reply type as doGetMedicineDailyRecords, but the path is records/list and date
     * is the only argument.
     */
    @RpcApi(path = "/yb-api/token_medicine/records/list", https = true)
    void doGetHistoryMedicationRecords(@RpcParam(name = "date") String date, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> serviceCallback);
}
