/*
 * Implements MedicineApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl. Every public method takes two steps. First a private builder sets the fixed path,
 * method type, https flag and the same 20000 value for all three timeouts. Then the method adds
 * its arguments, either as named query values in a HashMap or as a body object, and calls execute
 * with the caller's callback and the object given to the constructor. Each call builds its own
 * RequestInfo, map and client, so calls share only that constructor object and need no order.
 * Every method returns void, so any reply reaches the caller only through the callback, whose type
 * parameter names the expected bean.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The class is final, so these request shapes cannot be overridden, and all compiler warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings("ALL")
public final  class MedicineApi_Rpc implements MedicineApi {
    /**
     * Passed unchanged as the third argument of every execute call; this class never reads or
     * changes it otherwise.
     */
    private final Object object;
    /**
     * No check is made on the argument, so whatever is given here, null included, is what every
     * request from this instance carries.
     */
    public MedicineApi_Rpc(Object obj) {
        this.object = obj;
    }
    /**
     * A fresh RequestInfo is built per call, so the parameters of one request are never left on
     * another. Path, GET and timeouts are fixed here, and callers only add parameters.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlansRequest_63() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Sends recoveryPlanStreamFormId as the only query value. HashMap accepts null values, so the
     * key is present even when the id is null.
     */
    @Override
    public final void doGetMedicinePlansRequest(final String recoveryPlanStreamFormId, final RpcServiceCallbackAdapter<List<MedicineListResponseBean>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicinePlansRequest_63();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        // The parameters must be in place before execute receives the request.
        requestInfo.parameters = map;
        // A new client is made for each call; no client instance is kept or reused across
        // requests.
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Same path as doDeleteMedicinePlan. The two differ only by method type: PUT here, DELETE
     * there.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_64() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * The edited plan travels as bodyParameter. The map stays empty but is still assigned, so
     * parameters is an empty map.
     */
    @Override
    public final void doPutMedicinePlanEditRequest(final MedicinePlanRequestBean body, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_64();
        Map<String, Object> map = new HashMap<String, Object>();
        requestInfo.bodyParameter = body;
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Used only by the two-argument detail lookup.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_65() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Sends two ids, recoveryPlanStreamFormId and medicineInfoId, as query values.
     */
    @Override
    public final void doGetMedicinePlanDetailRequest(final String recoveryPlanStreamFormId, final String medicineInfoId, final RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_65();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        map.put("medicineInfoId", medicineInfoId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Every field matches the builder above, and only the overload that takes medicineBaseInfoId
     * uses this one. A change to the detail endpoint must be made in both builders.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_66() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Adds medicineBaseInfoId as a third query value on the same detail path. Callers pick the
     * overload by whether they hold that id.
     */
    @Override
    public final void doGetMedicinePlanDetailRequest(final String recoveryPlanStreamFormId, final String medicineInfoId, final String medicineBaseInfoId, final RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_66();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        map.put("medicineInfoId", medicineInfoId);
        map.put("medicineBaseInfoId", medicineBaseInfoId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Same path as doPutTokenMedicineDaily and doPutTokenMedicine. Only the method type, GET here,
     * separates this read from those updates.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyRecords_67() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * date and asthmaPlanDailyDataId are sent as given. No format is checked here, so the caller
     * owns the shape of the date string.
     */
    @Override
    public final void doGetMedicineDailyRecords(final String date, final String asthmaPlanDailyDataId, final RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineDailyRecords_67();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", date);
        map.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Sets the same four values as the doPutTokenMedicine builder further down.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineDaily_68() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Unlike doPutTokenMedicine on the same path and method, this update sends planId and
     * recoveryPlanStreamFormId as query values and sends no body.
     */
    @Override
    public final void doPutTokenMedicineDaily(final String planId, final String recoveryPlanStreamFormId, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineDaily_68();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("planId", planId);
        map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * POST appears only in this builder. doDeleteMultiTokenMedicine reaches the same path with
     * DELETE.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPostMultiDrugRequest_69() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * The whole request travels as the body, with an empty query map. The reply is a single
     * MultiMedicineResponseBean rather than a list.
     */
    @Override
    public final void doPostMultiDrugRequest(final MultiDrugRequestBean body, final RpcServiceCallbackAdapter<MultiMedicineResponseBean> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPostMultiDrugRequest_69();
        Map<String, Object> map = new HashMap<String, Object>();
        requestInfo.bodyParameter = body;
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Used by the overload that takes two strings. The next builder sets identical values for the
     * body overload.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_70() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Changes the time through query values: dailyTokenMedicineId, and tokenTime as a raw string
     * with no parsing or check here.
     */
    @Override
    public final void doPutTokenMedicineTime(final String dailyTokenMedicineId, final String tokenTime, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_70();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dailyTokenMedicineId", dailyTokenMedicineId);
        map.put("tokenTime", tokenTime);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Same path and PUT as the builder above, so the two must be kept in step when the endpoint
     * changes.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_71() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Body form of the time change. TokenMedicineTimeReq goes as bodyParameter and the query map
     * is empty, so the server gets the values in a different place than with the two-string
     * overload.
     */
    @Override
    public final void doPutTokenMedicineTime(final TokenMedicineTimeReq body, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_71();
        Map<String, Object> map = new HashMap<String, Object>();
        requestInfo.bodyParameter = body;
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Same path as the plan edit call, but this one uses DELETE and passes only medicineInfoId as a
     * query value.
     */
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMedicinePlan_72() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    @Override
    public final void doDeleteMedicinePlan(final String medicineInfoId, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doDeleteMedicinePlan_72();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("medicineInfoId", medicineInfoId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * DELETE on the same more path that the POST builder above uses.
     */
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_73() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Removes by a single extraTokenMedicineId, whereas the POST on this path sends a whole
     * MultiDrugRequestBean body.
     */
    @Override
    public final void doDeleteMultiTokenMedicine(final String extraTokenMedicineId, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_73();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("extraTokenMedicineId", extraTokenMedicineId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanNotice_74() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/notice";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * noticeFlag is boxed to Boolean when it is put in the Object-valued map. Both true and false
     * are always sent, so the server never sees the flag missing.
     */
    @Override
    public final void doPutMedicinePlanNotice(final String recoveryPlanStreamFormId, final boolean noticeFlag, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutMedicinePlanNotice_74();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        map.put("noticeFlag", noticeFlag);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    private final RequestInfo buildRequestInfoMethodName$$doGetHistoryMedicationRecords_75() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Only a date is sent. The reply list reuses DailyMedicineResponseBean, the same element type
     * as doGetMedicineDailyRecords.
     */
    @Override
    public final void doGetHistoryMedicationRecords(final String date, final RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetHistoryMedicationRecords_75();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", date);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Sets the same values as the doPutTokenMedicineDaily builder, so a change to the daily PUT
     * endpoint needs both builders updated.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicine_76() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Shares path and method type PUT with doPutTokenMedicineDaily. Here the command travels in
     * the body and the query map stays empty.
     */
    @Override
    public final void doPutTokenMedicine(final ModifyTodayTokenMedicineStatusCommand body, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicine_76();
        Map<String, Object> map = new HashMap<String, Object>();
        requestInfo.bodyParameter = body;
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyV2_77() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily/v2";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * Unlike the first daily read, this sends no date, only asthmaPlanDailyDataId, and expects
     * DailyMedicineResponseBeanV2 elements.
     */
    @Override
    public final void doGetMedicineDailyV2(final String asthmaPlanDailyDataId, final RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineDailyV2_77();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoList_78() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * version goes as the only query value, and the reply is one MedicationBaseInfoResponse, not a
     * list.
     */
    @Override
    public final void doGetMedicineBaseInfoList(final String version, final RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineBaseInfoList_78();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("version", version);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
    /**
     * Despite the name, this reaches plan_setting with method type DELETE, the same type the delete
     * calls use.
     */
    private final RequestInfo buildRequestInfoMethodName$$doStopTokenMedicine_79() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan_setting";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }
    /**
     * The setting is picked out by medicinePlanSettingId alone; no plan or form id is sent.
     */
    @Override
    public final void doStopTokenMedicine(final String medicinePlanSettingId, final RpcServiceCallbackAdapter<String> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$doStopTokenMedicine_79();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("medicinePlanSettingId", medicinePlanSettingId);
        requestInfo.parameters = map;
        final RpcClientImpl rpcClient = new RpcClientImpl();
        rpcClient.execute(requestInfo, callback, this.object);
    }
}
