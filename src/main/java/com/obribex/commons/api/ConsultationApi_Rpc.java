/*
 * Implements ConsultationApi with five public methods, each paired with its own private builder,
 * including the two doInquiryRecordsQuery overloads. Every builder sets GET, https and the same
 * 20000 timeouts. A call fills a new parameter map with pageNo and pageSize, plus recovery for the
 * three-argument overload. It then hands request, callback and the constructor's object to a new
 * RpcClientImpl typed to List of ClinicRecordBean. Nothing but that object is held between calls.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class ConsultationApi_Rpc implements ConsultationApi {
    /**
     * Passed as the third argument of every execute call here and not read anywhere else in the
     * class.
     */
    private final Object object;
    public ConsultationApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * 查询问诊记录列表
     * @param pageNo
     * @param pageSize
     */
    @Override
    public final void doInquiryRecordsQuery(int pageNo, int pageSize,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doInquiryRecordsQuery_90();
        Map parameters = new HashMap<>();
        // The ints are boxed to Integer in the raw map; pageNo 2 and pageSize 10 yield the entries
        // pageNo to 2 and pageSize to 10.
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doInquiryRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doInquiryRecordsQuery_90(){
        // Builders _90 and _91 return identical requests; the overloads differ only in the
        // parameters their callers add afterwards.
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/inquiry/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 查询问诊记录列表
     * @param pageNo
     * @param pageSize
     * @param recovery
     */
    @Override
    public final void doInquiryRecordsQuery(int pageNo, int pageSize, boolean recovery,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doInquiryRecordsQuery_91();
        Map parameters = new HashMap<>();
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        // The boxed Boolean is the only difference from the two-argument overload, which leaves
        // the recovery key out entirely rather than sending false.
        parameters.put("recovery",recovery);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doInquiryRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doInquiryRecordsQuery_91(){
        RequestInfo requestInfo = new RequestInfo();
        // Same path as builder _90; editing one path without the other would send the two
        // overloads to different endpoints.
        requestInfo.requestUrl = "/yb-api/inquiry/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 查询复诊记录列表
     * @param pageNo
     * @param pageSize
     */
    @Override
    public final void doFollowupRecordsQuery(int pageNo, int pageSize,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doFollowupRecordsQuery_92();
        Map parameters = new HashMap<>();
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doFollowupRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doFollowupRecordsQuery_92(){
        RequestInfo requestInfo = new RequestInfo();
        // The follow_up path is its own, but the GET and timeout settings are the same as for the
        // other lists.
        requestInfo.requestUrl = "/yb-api/follow_up/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 查询线下预约记录列表
     * @param pageNo
     * @param pageSize
     */
    @Override
    public final void doOfflineConsultationRecordsQuery(int pageNo, int pageSize,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        // Builds the same two-key map as the other paged queries; only the builder, and so the
        // path, differs.
        RequestInfo requestInfo = buildRequestInfoMethodName$$doOfflineConsultationRecordsQuery_93();
        Map parameters = new HashMap<>();
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doOfflineConsultationRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doOfflineConsultationRecordsQuery_93(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/offline_consultation/records/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 查询免费问诊记录列表
     * @param pageNo
     * @param pageSize
     */
    @Override
    public final void doClinicRecordsQuery(int pageNo, int pageSize,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        // Matches ClinicApi_Rpc.doClinicRecordsQuery in path, method and parameter names, so both
        // classes reach the same endpoint; a change to one is not picked up by the other.
        RequestInfo requestInfo = buildRequestInfoMethodName$$doClinicRecordsQuery_94();
        Map parameters = new HashMap<>();
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doClinicRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doClinicRecordsQuery_94(){
        RequestInfo requestInfo = new RequestInfo();
        // Must stay equal to the @RpcApi path on doClinicRecordsQuery in ConsultationApi, the same
        // path ClinicApi declares.
        requestInfo.requestUrl = "/yb-api/free_clinic/records";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
