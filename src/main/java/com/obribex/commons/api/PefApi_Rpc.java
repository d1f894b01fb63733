/*
 * Implements PefApi with one private builder per call, each returning a new RequestInfo with the
 * path, method type, https flag and three timeouts of 20000. Each public method takes its
 * builder's result and sets either a map of named query values or a bodyParameter with an empty
 * map. It then passes the request, with the callback and the constructor's object, to execute on a
 * new RpcClientImpl. Each builder is called only by its matching method, so nothing is shared
 * between calls but the object field.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.PefModifyRequest;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.entity.response.HistoryPefRecordResponse;
import com.obribex.commons.entity.response.PefEstimateBean;
import com.obribex.commons.entity.response.RAPefResultResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class PefApi_Rpc implements PefApi {
    /**
     * Not read in this class apart from being passed as the third argument to every execute call.
     */
    private final Object object;

    public PefApi_Rpc(Object ipefApi) {
        this.object = ipefApi;
    }

    /**
     * doGetPefValue, doPutPef and doDeletePefRecord all target /yb-api/pef. This builder's
     * methodType GET is the only thing separating it from the other two.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetPefValue_132() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        // Matches the annotation, which sets no method.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        // Timeouts are the same 20000 in all seven builders, so changing one call's timeout means
        // editing only its builder.
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefValue(String patientId, RpcServiceCallbackAdapter<PefEstimateBean> adapter) {
        // patientId is sent under recoveryPlanStreamFormId, the annotation's key; the Java
        // parameter name never reaches the request.
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefValue_132();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("recoveryPlanStreamFormId", patientId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPefInit_133() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/init";
        // POST comes from method = MethodType.POST on doPefInit.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doPefInit(PefModifyRequest request,RpcServiceCallbackAdapter<String> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPefInit_133();
        // Empty but assigned, so parameters is never null; the PefModifyRequest itself rides in
        // bodyParameter.
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = request;
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutPef_134() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        // PUT because the annotation writes method as MethodType.PUT.
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doPutPef(CreateOrModifyPEFCommand CreateOrModifyPEFCommand, RpcServiceCallbackAdapter<RAPefResultResponseBean> adapter) {
        // Same path as doGetPefValue and doDeletePefRecord. Only the PUT from this builder and the
        // body object set below set it apart.
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutPef_134();
        HashMap<String, Object> parameters = new HashMap<>();
        // The parameter is named like its type CreateOrModifyPEFCommand. Here the name refers to
        // the argument, since a variable name takes precedence over a type name with the same
        // spelling.
        requestInfo.bodyParameter = CreateOrModifyPEFCommand;
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefList_135() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/list";
        // GET here, as with every builder in this class except doPefInit, doPutPef and
        // doDeletePefRecord.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefList(String patientId, RpcServiceCallbackAdapter<List<CreateOrModifyPEFCommand>> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefList_135();
        Map<String, Object> parameters = new HashMap<>();
        // Same key as doGetPefValue, but on the path /yb-api/pef/list and with a list callback
        // type.
        parameters.put("recoveryPlanStreamFormId", patientId);
        requestInfo.parameters = parameters;
        // The callback is typed for List<CreateOrModifyPEFCommand>, the same class doPutPef sends
        // as its body.
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doDeletePefRecord_136() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        // DELETE comes from method = MethodType.DELETE. The URL alone would match doGetPefValue and
        // doPutPef.
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doDeletePefRecord(String pefId, RpcServiceCallbackAdapter<String> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDeletePefRecord_136();
        Map<String, Object> parameters = new HashMap<>();
        // pefId is the only value sent; DELETE carries it as a query key, not as a body.
        parameters.put("pefId", pefId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefRecordsList_137() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/records/list";
        // GET with two query keys, date and recoveryPlanStreamFormId, filled in by
        // doGetPefRecordsList.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefRecordsList(String date, String patientId, RpcServiceCallbackAdapter<HistoryPefRecordResponse> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefRecordsList_137();
        Map<String, Object> parameters = new HashMap<>();
        // Both values go in as given; a null date or patientId is still stored, since HashMap
        // accepts null values.
        parameters.put("date", date);
        parameters.put("recoveryPlanStreamFormId", patientId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefListV2_138() {
        RequestInfo requestInfo = new RequestInfo();
        // The v2 path is separate from /yb-api/pef/list, though both use methodType GET.
        requestInfo.requestUrl = "/yb-api/pef/list/v2";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefListV2(String patientId, String dailyDataId, RpcServiceCallbackAdapter<DailyPefRecordResponseBean> adapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefListV2_138();
        // doGetPefList sends only recoveryPlanStreamFormId, while the v2 path also takes
        // asthmaPlanDailyDataId, filled from dailyDataId.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("recoveryPlanStreamFormId", patientId);
        parameters.put("asthmaPlanDailyDataId", dailyDataId);
        requestInfo.parameters = parameters;
        // The method is void, so any result can reach the caller only through adapter.
        new RpcClientImpl<>().execute(requestInfo, adapter, this.object);
    }
}
