/*
 * Implements RpcDoctorApi by hand-building a RequestInfo for each call and running it on a new
 * RpcClientImpl. Each public method calls its own private builder for the fixed path, HTTP method,
 * HTTPS flag and 20000 timeouts. It then copies its arguments into a parameter map keyed by the
 * @RpcParam names, or sets the body for the PUT call. Finally it passes the caller's callback and
 * the stored constructor object to execute. The callbacks here are plain RpcServiceCallback, so
 * the status-code toasts and relogin of RpcServiceCallbackAdapter happen only if the caller passes
 * one.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class RpcDoctorApi_Rpc implements RpcDoctorApi {

/**
 * This class does not use the object itself; it is stored once and passed as the third argument of
 * each execute call.
 */
private final Object object;

public RpcDoctorApi_Rpc(final Object object) {
        this.object = object;
        }

/**
 * Each builder returns a new RequestInfo, so separate calls never share a parameter map or a body.
 */
private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getDoctorBriefInfo_188() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/doctor/improvised_info";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void getDoctorBriefInfo(final String doctorId, final RpcServiceCallback<DoctorBriefInfoBean> serviceCallback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorBriefInfo_188();

final Map<String, Object> params = new HashMap<>();

final String value1 = doctorId;
        // The doctorId is put into the map as given, even when it is null or empty; this method
        // does no checking.
        params.put("doctorId", value1);
        requestInfo.parameters = params;
final RpcClientImpl<DoctorBriefInfoBean> client = new RpcClientImpl<>();
        client.execute(requestInfo, serviceCallback,this.object);
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getDoctorDetailInfo_189() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/doctor/detail";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void getDoctorDetailInfo(final String doctorId, final int pageNo, final int pageSize, final RpcServiceCallback<DoctorDTO> rpcServiceCallback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorDetailInfo_189();

final Map<String, Object> params = new HashMap<>();

final String value1 = doctorId;
        params.put("doctorId", value1);
final int value2 = pageNo;
        // The int arguments are autoboxed, so pageNo 1 and pageSize 20 go into the map as Integer
        // 1 and 20 under the keys pageNo and pageSize.
        params.put("pageNo", value2);
final int value3 = pageSize;
        params.put("pageSize", value3);
        requestInfo.parameters = params;
final RpcClientImpl<DoctorDTO> client = new RpcClientImpl<>();
        client.execute(requestInfo, rpcServiceCallback,this.object);
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$updateDoctorServiceInfo_190() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/doctor/doctor_service_info";
        info.methodType = MethodType.PUT;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void updateDoctorServiceInfo(final EBDoctorService ebDoctorService, final RpcServiceCallback<String> rpcServiceCallback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$updateDoctorServiceInfo_190();

// The body call still sets an empty map, so parameters is not left unset on the request.
final HashMap<String, Object> params = new HashMap<>();

final EBDoctorService bodyParameter = ebDoctorService;

        requestInfo.bodyParameter = bodyParameter;
                requestInfo.parameters = params;
final RpcClientImpl<String> client = new RpcClientImpl<>();
        client.execute(requestInfo, rpcServiceCallback,this.object);
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getDoctorConsultationRecords_191() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/consultation/records/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void getDoctorConsultationRecords(final int pageNo, final int pageSize, final RpcServiceCallback<List<DoctorInquiryRecordBean>> rpcServiceCallback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorConsultationRecords_191();

final Map<String, Object> params = new HashMap<>();

// This call sends only the paging values; unlike getDoctorDetailInfo, no doctorId is part of the
// request.
final int value1 = pageNo;
        params.put("pageNo", value1);
final int value2 = pageSize;
        params.put("pageSize", value2);
        requestInfo.parameters = params;
final RpcClientImpl<List<DoctorInquiryRecordBean>> client = new RpcClientImpl<>();
        client.execute(requestInfo, rpcServiceCallback,this.object);
        }

        }
