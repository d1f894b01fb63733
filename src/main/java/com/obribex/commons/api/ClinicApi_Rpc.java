/*
 * Implements ClinicApi with one public method and one private builder per endpoint, four pairs in
 * all. A public call gets a freshly built RequestInfo from its builder and fills a new parameter
 * map under the names the interface's @RpcParam annotations use. It then passes request, callback
 * and the constructor's object to a new RpcClientImpl, so no request state is shared between
 * calls. Only the builder for doCreateClinicRequest sets POST; the rest set GET. Every builder
 * sets https and the same 20000 timeouts.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateClinicResponseBean;
import com.obribex.commons.entity.response.FreeClinicStreamFormDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class ClinicApi_Rpc implements ClinicApi {
    /**
     * Handed as the third argument to each execute call; this class stores it and does nothing
     * else with it.
     */
    private final Object object;
    public ClinicApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * 加载问诊记录列表
     * @param pageNo
     * @param pageSize
     */
    @Override
    public final void doClinicRecordsQuery(int pageNo, int pageSize,RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doClinicRecordsQuery_118();
        Map parameters = new HashMap<>();
        // The int arguments are autoboxed to Integer because the map is raw; for pageNo 1 and
        // pageSize 20 the map holds pageNo mapped to Integer 1 and pageSize mapped to Integer 20.
        parameters.put("pageNo",pageNo);
        parameters.put("pageSize",pageSize);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<ClinicRecordBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doClinicRecordsQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doClinicRecordsQuery_118(){
        // Each builder starts from a new RequestInfo rather than a shared template, so parameters
        // set on one call's request never show up in a later call.
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic/records";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 查询免费问诊医生列表
     * @param pageSize
     * @param pageNo
     */
    @Override
    public final void doClinicDoctorQuery(int pageSize, int pageNo,RpcServiceCallbackAdapter<ClinicDoctorBean[]> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doClinicDoctorQuery_119();
        Map parameters = new HashMap<>();
        // The values travel by key, not by position, so the order of these puts has no effect;
        // HashMap does not keep insertion order anyway.
        parameters.put("pageSize",pageSize);
        parameters.put("pageNo",pageNo);
        requestInfo.parameters = parameters;
        new RpcClientImpl<ClinicDoctorBean[]>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doClinicDoctorQuery请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doClinicDoctorQuery_119(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 发起免费问诊
     * @param doctorId
     * @param doctorName
     * @param userName
     */
    @Override
    public final void doCreateClinicRequest(String doctorId,String doctorName,String userName,RpcServiceCallbackAdapter<CreateClinicResponseBean> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doCreateClinicRequest_120();
        Map parameters = new HashMap<>();
        // All three names go into the parameter map, not into bodyParameter, even though this
        // request is POST.
        parameters.put("doctorId",doctorId);
        parameters.put("doctorName",doctorName);
        parameters.put("userName",userName);
        requestInfo.parameters = parameters;
        new RpcClientImpl<CreateClinicResponseBean>().execute(requestInfo, callback,object);
    }

    /**
     * 构造doCreateClinicRequest请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$doCreateClinicRequest_120(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic";
        // Matches method = MethodType.POST on doCreateClinicRequest in ClinicApi; the other three
        // builders in this class use GET.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 获取问诊单具体信息
     * @param all
     * @param freeClinicStreamFormId
     * @param lastModifyTime
     */
    @Override
    public final void getFreeClinic(boolean all, String freeClinicStreamFormId, String lastModifyTime,RpcServiceCallbackAdapter<FreeClinicStreamFormDTO> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getFreeClinic_121();
        Map parameters = new HashMap<>();
        // all is boxed to Boolean, and lastModifyTime is stored even when null, since HashMap
        // accepts null values.
        parameters.put("all",all);
        parameters.put("freeClinicStreamFormId",freeClinicStreamFormId);
        parameters.put("lastModifyTime",lastModifyTime);
        requestInfo.parameters = parameters;
        new RpcClientImpl<FreeClinicStreamFormDTO>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getFreeClinic请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getFreeClinic_121(){
        RequestInfo requestInfo = new RequestInfo();
        // The detail path uses GET like the two list queries; only the bare /yb-api/free_clinic
        // path is sent as POST.
        requestInfo.requestUrl = "/yb-api/free_clinic/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
