/*
 * Declares paged record queries, each sending pageNo and pageSize to its own list path;
 * ConsultationApi_Rpc copies these paths and names into one builder per method.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface ConsultationApi {

    @RpcApi(path = "/yb-api/inquiry/records/list", https = true)
    void doInquiryRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

    /**
     * Overload of the method above with the same path plus a recovery flag. The implementation
     * gives each overload its own builder, so a path change must be made in both.
     */
    @RpcApi(path = "/yb-api/inquiry/records/list", https = true)
    void doInquiryRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, @RpcParam(name = "recovery") boolean recovery, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

    @RpcApi(path = "/yb-api/follow_up/records/list", https = true)
    void doFollowupRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

    @RpcApi(path = "/yb-api/offline_consultation/records/list", https = true)
    void doOfflineConsultationRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

    /**
     * Same path and parameters as doClinicRecordsQuery in ClinicApi, which has its own separate
     * implementation.
     */
    @RpcApi(path = "/yb-api/free_clinic/records", https = true)
    void doClinicRecordsQuery(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);


}
