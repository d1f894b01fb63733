package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DbDoctorLabelsVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface DbDataApi {

    /**
     * The version string is sent as is. Both entries read their replies into types of the
     * DbDoctorLabelsVO family.
     */
    @RpcApi(a = "/yb-api/db_data/doctor_labels", e = true)
    void getDoctorLabels(@RpcParam(a="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO> callback);

    @RpcApi(a = "/yb-api/db_data/doctor_departments", e = true)
    void getDoctorDepartments(@RpcParam(a="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO> callback);
}
