package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.InquiryRecordDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * No method is set, so no body is sent. week and lastModifyTime are boxed and may be null, while
 * all is primitive and cannot be.
 */
@Rpc
public interface RecoveryMassApi {

    /**
     * 获取康复问诊详情
     */
    @RpcApi(path = "/yb-api/recovery/inquiry/doctor/detail",https = true)
    void getRecoveryInquiryUserDetail(@RpcParam(name = "sessionId") String sessionId,
                                      @RpcParam(name = "week") Integer week,
                                      @RpcParam(name = "all") boolean all,
                                      @RpcParam(name = "lastModifyTime") Long lastModifyTime,
                                      RpcServiceMassCallbackAdapter<InquiryRecordDTO> listener);
}
