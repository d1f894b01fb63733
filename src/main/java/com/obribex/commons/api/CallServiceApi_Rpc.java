/*
 * Implements CallServiceApi by turning each call into a RequestInfo and passing it to a new
 * RpcClientImpl. For each method, a private builder sets the path, method code, HTTPS flag and the
 * value 20000 for all three timeouts. The public method then attaches either its one query
 * parameter or its body object and calls execute with the callback and the object stored at
 * construction. Four calls carry a body and use POST, four send a single query parameter with GET,
 * and no instance state changes after construction.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CallServiceReq;
import com.obribex.commons.entity.request.ConfirmCallReq;
import com.obribex.commons.entity.request.CreateCallReq;
import com.obribex.commons.entity.response.CallServiceDetail;
import com.obribex.commons.entity.response.CallServiceInfoRep;
import com.obribex.commons.entity.response.CallServiceRep;
import com.obribex.commons.entity.response.CallingServiceRep;
import com.obribex.commons.entity.response.CreateTelephoneRep;
import com.obribex.commons.entity.response.RecordInfo;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class CallServiceApi_Rpc implements CallServiceApi {
    /**
     * This is the only field. Every public method reads it, and nothing reassigns it.
     */
    private final Object object;

    /**
     * Kept for the life of the instance and passed unchanged to every RpcClientImpl.execute call.
     */
    public CallServiceApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Each call builds a new RequestInfo, so filling in parameters for one request never touches
     * another.
     */
    private final RequestInfo buildRequestInfoMethodName$$getCallServiceDetailForDoctor_195() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/detail_for_doctor";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends telephoneConsultStreamFormId as the one query parameter. A null id is stored as a null
     * map value, and execute is still called.
     */
    public final void getCallServiceDetailForDoctor(String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceRep> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getCallServiceDetailForDoctor_195();
        Map hashMap = new HashMap();
        hashMap.put("telephoneConsultStreamFormId", telephoneConsultStreamFormId);
        requestInfo.parameters = hashMap;
        // The client is created for this call and then dropped, so only this.object is common to
        // all requests.
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getCallServiceDetailForPatient_196() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/detail_for_patient";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Uses the same parameter key and GET code as the doctor variant; only the path and the
     * expected CallServiceDetail type differ. Swapping the two builders would send the wrong path
     * with a parameter that still looks right.
     */
    public final void getCallServiceDetailForPatient(String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceDetail> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getCallServiceDetailForPatient_196();
        Map hashMap = new HashMap();
        hashMap.put("telephoneConsultStreamFormId", telephoneConsultStreamFormId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$queryTelephoneConsultConfirm_197() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/confirm";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends a GET on the confirm path with doctorId as the query key. It is separate from
     * confirm_call_time, which posts a body.
     */
    public final void queryTelephoneConsultConfirm(String doctorId, RpcServiceCallbackAdapter<CallServiceInfoRep> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$queryTelephoneConsultConfirm_197();
        Map hashMap = new HashMap();
        hashMap.put("doctorId", doctorId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$createTelephoneConsult_198() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/create";
        // POST pairs with method = MethodType.POST. All four calls here that carry a body use this
        // code.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Puts the CreateCallReq in bodyParameter and adds nothing to the query.
     */
    public final void createTelephoneConsult(CreateCallReq createCallReq, RpcServiceCallbackAdapter<CreateTelephoneRep> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$createTelephoneConsult_198();
        // Using an empty map rather than null keeps parameters set on every request this class
        // builds.
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = createCallReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$confirmCallTime_199() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/confirm_call_time";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * The callback type is thunder.network.impl.Void, matching the interface declaration.
     */
    public final void confirmCallTime(ConfirmCallReq confirmCallReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$confirmCallTime_199();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = confirmCallReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$confirmCallServiceFinish_200() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/finish";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Takes the same CallServiceReq type as startCallingService. Only the builder decides which
     * path the request goes to, finish or call.
     */
    public final void confirmCallServiceFinish(CallServiceReq callServiceReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$confirmCallServiceFinish_200();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = callServiceReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$startCallingService_201() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/call";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * The callback expects CallingServiceRep, unlike confirmCallServiceFinish, whose callback type
     * is Void.
     */
    public final void startCallingService(CallServiceReq callServiceReq, RpcServiceCallbackAdapter<CallingServiceRep> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$startCallingService_201();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = callServiceReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doQueryRecordInfoRequest_202() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/telephone_consult/record_info";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends requestId as the single query parameter, with GET and no body.
     */
    public final void doQueryRecordInfoRequest(String requestId, RpcServiceCallbackAdapter<RecordInfo> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doQueryRecordInfoRequest_202();
        Map hashMap = new HashMap();
        hashMap.put("requestId", requestId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }
}
