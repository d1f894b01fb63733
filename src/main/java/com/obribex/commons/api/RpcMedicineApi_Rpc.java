/*
 * Implements RpcMedicineApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl together with the caller's callback. Every public method follows the same order.
 * First a private builder fills in the path, HTTP method, https flag and the three timeouts. Then
 * the method attaches either named parameters from its arguments or a request object as
 * bodyParameter, and only then calls execute. No request state is kept between calls; the only
 * shared value is the object given to the constructor, which is the third argument of every
 * execute call. The methods return void, so results reach callers only through the callback.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Each public method has its own builder, named after it with a numeric suffix. The two
 * doPutTokenMedicineTime overloads therefore get separate builders, _37 and _38, even though their
 * settings are identical.
 */
public final class RpcMedicineApi_Rpc implements RpcMedicineApi {
    /**
     * Passed unchanged to RpcClientImpl.execute on every request and never read or changed here,
     * so what it means is up to the client. The constructor does no null check, so a null given
     * there is passed on as is.
     */
    private final Object object;

    public RpcMedicineApi_Rpc(Object obj) {
        this.object = obj;
    }

    /**
     * Returns a fresh RequestInfo on each call, so parameters or a body set for one request never
     * carry over to the next. All builders set https to true and use the same value, 20000, for
     * the connect, read and write timeouts, so changing a timeout for the whole API means editing
     * every builder.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlansRequest_31() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/list";
        // GET is the methodType of every doGet builder here. PUT is used by the doPut builders,
        // POST by doPostMultiDrugRequest and DELETE by the doDelete builders.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends recoveryPlanStreamFormId as the only named parameter. HashMap accepts null values, so
     * a null id does not fail here; it is stored as a key with a null value and handed to the
     * client that way.
     */
    public final void doGetMedicinePlansRequest(String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<MedicineListResponseBean>> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicinePlansRequest_31 = buildRequestInfoMethodName$$doGetMedicinePlansRequest_31();
        // The map is raw, so put accepts a value of any type without a cast. The key strings
        // become the parameter names, and nothing here checks their spelling.
        Map hashMap = new HashMap();
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        buildRequestInfoMethodName$$doGetMedicinePlansRequest_31.parameters = hashMap;
        // The raw cast lets a callback with any type argument be passed to execute. The
        // List<MedicineListResponseBean> type argument only tells callers what result to expect. A
        // new RpcClientImpl is created for every request.
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicinePlansRequest_31, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32() {
        RequestInfo requestInfo = new RequestInfo();
        // The same path is used by doDeleteMedicinePlan with methodType DELETE, so the two are told
        // apart only by methodType.
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends the whole MedicinePlanRequestBean as bodyParameter together with an empty parameter
     * map. Because every public method here assigns parameters, that field is never left unset on
     * a request this class builds.
     */
    public final void doPutMedicinePlanEditRequest(MedicinePlanRequestBean bean, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32 = buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32();
        Map hashMap = new HashMap();
        buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32.bodyParameter = bean;
        buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_32, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_33() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Example: doGetMedicinePlanDetailRequest("a", "b", cb) sends a GET to
     * /yb-api/token_medicine/plan/detail with parameters {recoveryPlanStreamFormId=a,
     * medicineInfoId=b}. The map has no order, but the key names are fixed.
     */
    public final void doGetMedicinePlanDetailRequest(String recoveryPlanStreamFormId, String medicineInfoId, RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_33 = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_33();
        Map hashMap = new HashMap();
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        hashMap.put("medicineInfoId", medicineInfoId);
        buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_33.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_33, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyRecords_34() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Both date and asthmaPlanDailyDataId go out as plain Strings. No format or emptiness check is
     * made here, so whatever string the caller gives is put in the map unchanged.
     */
    public final void doGetMedicineDailyRecords(String date, String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyRecords_34 = buildRequestInfoMethodName$$doGetMedicineDailyRecords_34();
        Map hashMap = new HashMap();
        hashMap.put("date", date);
        hashMap.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        buildRequestInfoMethodName$$doGetMedicineDailyRecords_34.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicineDailyRecords_34, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineDaily_35() {
        RequestInfo requestInfo = new RequestInfo();
        // The daily path is shared by three methods: doGetMedicineDailyRecords with GET, and this
        // one and doPutTokenMedicine with PUT. This one sends planId and recoveryPlanStreamFormId
        // as parameters, while doPutTokenMedicine sends a ModifyTodayTokenMedicineStatusCommand as
        // the body.
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Like every PUT and DELETE method in this class, it delivers its result through a String
     * callback. The plan and stream-form ids are named parameters, not a body.
     */
    public final void doPutTokenMedicineDaily(String planId, String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineDaily_35 = buildRequestInfoMethodName$$doPutTokenMedicineDaily_35();
        Map hashMap = new HashMap();
        hashMap.put("planId", planId);
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        buildRequestInfoMethodName$$doPutTokenMedicineDaily_35.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutTokenMedicineDaily_35, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPostMultiDrugRequest_36() {
        RequestInfo requestInfo = new RequestInfo();
        // The more path is also used by doDeleteMultiTokenMedicine with methodType DELETE. This
        // builder alone uses POST.
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * This is the only POST in the class and the only method whose callback expects a
     * MultiMedicineResponseBean. The MultiDrugRequestBean goes out as bodyParameter alongside an
     * empty parameter map.
     */
    public final void doPostMultiDrugRequest(MultiDrugRequestBean bean, RpcServiceCallbackAdapter<MultiMedicineResponseBean> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPostMultiDrugRequest_36 = buildRequestInfoMethodName$$doPostMultiDrugRequest_36();
        Map hashMap = new HashMap();
        buildRequestInfoMethodName$$doPostMultiDrugRequest_36.bodyParameter = bean;
        buildRequestInfoMethodName$$doPostMultiDrugRequest_36.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPostMultiDrugRequest_36, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_37() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Two overloads share the daily_time path and PUT. This one sends dailyTokenMedicineId and
     * tokenTime as named parameters, while the TokenMedicineTimeReq overload sends a body instead.
     * Java picks between them by argument types, so a call with (String, String, callback) always
     * reaches this one.
     */
    public final void doPutTokenMedicineTime(String dailyTokenMedicineId, String tokenTime, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_37 = buildRequestInfoMethodName$$doPutTokenMedicineTime_37();
        Map hashMap = new HashMap();
        hashMap.put("dailyTokenMedicineId", dailyTokenMedicineId);
        hashMap.put("tokenTime", tokenTime);
        buildRequestInfoMethodName$$doPutTokenMedicineTime_37.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutTokenMedicineTime_37, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    /**
     * Identical to the _37 builder, so moving the daily_time endpoint or changing its method means
     * editing both builders.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_38() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Puts the whole TokenMedicineTimeReq in bodyParameter and leaves the parameter map empty. The
     * String ids of the other overload are therefore not sent as separate parameters.
     */
    public final void doPutTokenMedicineTime(TokenMedicineTimeReq req, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_38 = buildRequestInfoMethodName$$doPutTokenMedicineTime_38();
        Map hashMap = new HashMap();
        buildRequestInfoMethodName$$doPutTokenMedicineTime_38.bodyParameter = req;
        buildRequestInfoMethodName$$doPutTokenMedicineTime_38.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutTokenMedicineTime_38, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doDeleteMedicinePlan_39() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Only medicineInfoId is sent here, whereas the plan detail GET also needs
     * recoveryPlanStreamFormId.
     */
    public final void doDeleteMedicinePlan(String medicineInfoId, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doDeleteMedicinePlan_39 = buildRequestInfoMethodName$$doDeleteMedicinePlan_39();
        Map hashMap = new HashMap();
        hashMap.put("medicineInfoId", medicineInfoId);
        buildRequestInfoMethodName$$doDeleteMedicinePlan_39.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doDeleteMedicinePlan_39, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_40() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends extraTokenMedicineId as the only parameter. The POST on the same path sends a body
     * instead.
     */
    public final void doDeleteMultiTokenMedicine(String extraTokenMedicineId, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_40 = buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_40();
        Map hashMap = new HashMap();
        hashMap.put("extraTokenMedicineId", extraTokenMedicineId);
        buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_40.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_40, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanNotice_41() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/notice";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    public final void doPutMedicinePlanNotice(String recoveryPlanStreamFormId, boolean noticeFlag, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanNotice_41 = buildRequestInfoMethodName$$doPutMedicinePlanNotice_41();
        Map hashMap = new HashMap();
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        // Boolean.valueOf boxes the primitive flag so it can go into the map. It is the only
        // non-String value put into a parameter map in this class.
        hashMap.put("noticeFlag", Boolean.valueOf(noticeFlag));
        buildRequestInfoMethodName$$doPutMedicinePlanNotice_41.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutMedicinePlanNotice_41, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetHistoryMedicationRecords_42() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Takes only a date and expects a single HistoryMedicineResponseV2 rather than a list.
     */
    public final void doGetHistoryMedicationRecords(String date, RpcServiceCallbackAdapter<HistoryMedicineResponseV2> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetHistoryMedicationRecords_42 = buildRequestInfoMethodName$$doGetHistoryMedicationRecords_42();
        Map hashMap = new HashMap();
        hashMap.put("date", date);
        buildRequestInfoMethodName$$doGetHistoryMedicationRecords_42.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetHistoryMedicationRecords_42, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicine_43() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * The command object is the whole request: it goes into bodyParameter, and the parameter map
     * stays empty.
     */
    public final void doPutTokenMedicine(ModifyTodayTokenMedicineStatusCommand command, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doPutTokenMedicine_43 = buildRequestInfoMethodName$$doPutTokenMedicine_43();
        Map hashMap = new HashMap();
        buildRequestInfoMethodName$$doPutTokenMedicine_43.bodyParameter = command;
        buildRequestInfoMethodName$$doPutTokenMedicine_43.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doPutTokenMedicine_43, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyV2_44() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily/v2";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Unlike doGetMedicineDailyRecords, this method sends no date, only asthmaPlanDailyDataId. It
     * also expects a list of DailyMedicineResponseBeanV2 instead of DailyMedicineResponseBean.
     */
    public final void doGetMedicineDailyV2(String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyV2_44 = buildRequestInfoMethodName$$doGetMedicineDailyV2_44();
        Map hashMap = new HashMap();
        hashMap.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        buildRequestInfoMethodName$$doGetMedicineDailyV2_44.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicineDailyV2_44, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoList_45() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Each of the three base-info methods sends one version parameter and differs from the others
     * only in its path suffix (none, /v2, /v3) and its callback type.
     */
    public final void doGetMedicineBaseInfoList(String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoList_45 = buildRequestInfoMethodName$$doGetMedicineBaseInfoList_45();
        Map hashMap = new HashMap();
        hashMap.put("version", version);
        buildRequestInfoMethodName$$doGetMedicineBaseInfoList_45.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicineBaseInfoList_45, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_46() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list/v2";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Uses the same callback type, MedicationBaseInfoResponse, as the first base-info method; only
     * the path differs.
     */
    public final void doGetMedicineBaseInfoListV2(String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_46 = buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_46();
        Map hashMap = new HashMap();
        hashMap.put("version", version);
        buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_46.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_46, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getMedicineBaseInfoListV3_47() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list/v3";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Unlike its two siblings, this method's callback expects a String instead of
     * MedicationBaseInfoResponse, and its name begins with get rather than do.
     */
    public final void getMedicineBaseInfoListV3(String version, RpcServiceCallbackAdapter<String> taskRpcCallback) {
        RequestInfo buildRequestInfoMethodName$$getMedicineBaseInfoListV3_47 = buildRequestInfoMethodName$$getMedicineBaseInfoListV3_47();
        Map hashMap = new HashMap();
        hashMap.put("version", version);
        buildRequestInfoMethodName$$getMedicineBaseInfoListV3_47.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$getMedicineBaseInfoListV3_47, (RpcServiceCallbackAdapter) taskRpcCallback, this.object);
    }
}
