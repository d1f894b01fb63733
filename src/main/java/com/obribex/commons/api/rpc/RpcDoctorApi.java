/*
 * Declares the doctor-related RPC calls: a paged doctor detail, brief service info, an update of
 * the service info, and paged consultation records. Each @RpcApi gives the path and HTTP method,
 * and the calls that name no method are built as GET in RpcDoctorApi_Rpc. @RpcParam names each
 * query parameter, @RpcBody marks the object sent as the body, and the final RpcServiceCallback
 * receives the typed result.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;

/**
 * RpcDoctorApi_Rpc repeats these paths, methods and parameter names by hand, so any edit here must
 * be mirrored there.
 */
@Rpc
public interface RpcDoctorApi {

    /**
     * 获取医生详细信息
     * @param doctorId
     * @param rpcServiceCallback
     */
    @RpcApi(path = "/yb-api/doctor/detail", https = true)
    void getDoctorDetailInfo(@RpcParam(name = "doctorId") String doctorId,
                             @RpcParam(name = "pageNo") int pageNo,
                             @RpcParam(name = "pageSize") int pageSize,
                             RpcServiceCallback<DoctorDTO> rpcServiceCallback);

    /**
     * This is the only PUT call: the whole EBDoctorService is sent as the body, and the result is
     * typed as a plain String.
     */
    @RpcApi(path = "/yb-api/doctor/doctor_service_info", https = true, method = MethodType.PUT)
    void updateDoctorServiceInfo(@RpcBody EBDoctorService ebDoctorService, RpcServiceCallback<String> rpcServiceCallback);
    /**
     * 获取医生改善计划处服务内容
     * @param doctorId
     * @param serviceCallback
     */
    @RpcApi(path = "/yb-api/doctor/improvised_info", https = true)
    void getDoctorBriefInfo(@RpcParam(name = "doctorId") String doctorId,RpcServiceCallback<DoctorBriefInfoBean> serviceCallback);

    /**
     * 获取医生问诊记录
     * @param pageNo
     * @param pageSize
     * @param rpcServiceCallback
     */
    @RpcApi(path = "/yb-api/consultation/records/list", https = true)
    void getDoctorConsultationRecords(@RpcParam(name = "pageNo")int pageNo,@RpcParam(name = "pageSize") int pageSize,
                                             RpcServiceCallback<List<DoctorInquiryRecordBean>> rpcServiceCallback);
}
