/*
 * Declares two lookups that each send a version string; DbDataApi_Rpc issues both as GET requests.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DbDoctorLabelsVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface DbDataApi {

    @RpcApi(path = "/yb-api/db_data/doctor_labels", https = true)
    void getDoctorLabels(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO> callback);

    /**
     * The response type is the class nested inside DbDoctorLabelsVO, not a top-level type.
     */
    @RpcApi(path = "/yb-api/db_data/doctor_departments", https = true)
    void getDoctorDepartments(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO> callback);
}
