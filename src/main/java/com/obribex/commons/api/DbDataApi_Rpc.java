/*
 * Implements DbDataApi with two method-and-builder pairs that differ only in path and response
 * type. Each call gets a new GET RequestInfo with https set and 20000 timeouts, and puts its
 * version string into a new parameter map under the key version. It then passes request, callback
 * and the constructor's object to a new RpcClientImpl typed to the expected response.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DbDoctorLabelsVO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class DbDataApi_Rpc implements DbDataApi {
    /**
     * Only forwarded, as the third execute argument, by both methods.
     */
    private final Object object;
    public DbDataApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * 获取医生标签字典数据
     * @param version
     */
    @Override
    public final void getDoctorLabels(String version,RpcServiceCallbackAdapter<DbDoctorLabelsVO> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorLabels_52();
        Map parameters = new HashMap<>();
        // version is stored as given, and a null is stored as well because HashMap accepts null
        // values.
        parameters.put("version",version);
        requestInfo.parameters = parameters;
        new RpcClientImpl<DbDoctorLabelsVO>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getDoctorLabels请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorLabels_52(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/db_data/doctor_labels";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 获取医生科室字典数据
     * @param version
     */
    @Override
    public final void getDoctorDepartments(String version,RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorDepartments_53();
        Map parameters = new HashMap<>();
        parameters.put("version",version);
        requestInfo.parameters = parameters;
        // The type argument on RpcClientImpl repeats the callback's, here the nested
        // DbDoctorDepartmentsVO, so changing the response type means editing both the interface
        // and this line.
        new RpcClientImpl<DbDoctorLabelsVO.DbDoctorDepartmentsVO>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getDoctorDepartments请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorDepartments_53(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/db_data/doctor_departments";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
