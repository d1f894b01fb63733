/*
 * Declares one paged query for doctor voice entries. Its result goes to an RpcCallbackProxy
 * instead of the RpcServiceMassCallbackAdapter used by most other interfaces in this package.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.TodayDoctorVoiceList;
import com.obribex.commons.module.proxy.RpcCallbackProxy;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * 医生心声相关
 */
@Rpc
public interface TodayDoctorVoiceApi {

    /**
     * The paging values are Integer objects, so callers may pass null for them.
     */
    @RpcApi(path = "/yb-api/today_doctor_voice/list", https = true)
    void queryTodayDoctorVoiceList(@RpcParam(name = "sessionId") String sessionId, @RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcCallbackProxy<TodayDoctorVoiceList> rpcCallbackProxy);
}
