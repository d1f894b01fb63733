/*
 * Declares the clinic endpoints as annotated methods. Each @RpcApi path and each @RpcParam name
 * reappears in ClinicApi_Rpc, whose methods send the parameters under exactly those names and
 * return the response type given in the callback's type argument.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateClinicResponseBean;
import com.obribex.commons.entity.response.FreeClinicStreamFormDTO;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface ClinicApi {

    /**
     * pageNo comes first here, and both ints are boxed into the implementation's parameter map
     * under these names.
     */
    @RpcApi(path = "/yb-api/free_clinic/records", https = true)
    void doClinicRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

    /**
     * Takes pageSize before pageNo, the reverse of doClinicRecordsQuery; both are int, so swapped
     * arguments at a call site compile without error and send the wrong values.
     */
    @RpcApi(path = "/yb-api/free_clinic/list", https = true)
    void doClinicDoctorQuery(@RpcParam(name = "pageSize") int pageSize, @RpcParam(name = "pageNo") int pageNo,
                             RpcServiceCallbackAdapter<ClinicDoctorBean[]> callback);

    /**
     * Carries method = MethodType.POST. Its builder in ClinicApi_Rpc sets methodType POST, while
     * entries without method are built with GET.
     */
    @RpcApi(path = "/yb-api/free_clinic", https = true, method = MethodType.POST)
    void doCreateClinicRequest(@RpcParam(name = "doctorId") String doctorId,
                               @RpcParam(name = "doctorName") String doctorName,
                               @RpcParam(name = "userName") String userName, RpcServiceCallbackAdapter<CreateClinicResponseBean> callback);

    /**
     * @param all 需要获取问诊流中所有内容，传true(需要取所有历史纪录页)
     * @param freeClinicStreamFormId 问诊流id
     * @param callback
     */
    @RpcApi(path = "/yb-api/free_clinic/detail", https = true)
    void getFreeClinic(@RpcParam(name = "all") boolean all, @RpcParam(name = "freeClinicStreamFormId") String freeClinicStreamFormId, @RpcParam(name = "lastModifyTime") String lastModifyTime, RpcServiceCallbackAdapter<FreeClinicStreamFormDTO> callback);

}
