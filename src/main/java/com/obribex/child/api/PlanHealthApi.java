package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.PlanDetailsDTO;
import com.obribex.child.ui.entity.PlanRecovery;
import com.obribex.child.ui.entity.healthdata.UserAppraisalDetailVO;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Recovery plan queries. None of these methods sets method, so each is sent with methodType GET by
 * PlanHealthApi_Rpc, and every argument travels as a named parameter, never as a body.
 */
@Rpc
public interface PlanHealthApi {

    /**
     * 获取康复方案列表信息
     */
    @RpcApi(path = "/yb-api/recovery/list", https = true)
    void getPlanList(@RpcParam(name = "doctorId") String doctorId, RpcServiceMassCallbackAdapter<List<PlanRecovery>> listener);

    /**
     * 获取康复方案详情信息
     */
    @RpcApi(path = "/yb-api/recovery/detail", https = true)
    void getPlanDetails(@RpcParam(name = "planId") String planId, RpcServiceMassCallbackAdapter<PlanDetailsDTO> listener);

    /**
     * 获取康复方案当天的动态评估详情信息
     */
    @RpcApi(path = "/yb-api/recovery/appraisal/user/detail", https = true)
    void getRecoveryAppraisalUserDetail(@RpcParam(name = "planControlInfoId") String planControlInfoId, RpcServiceMassCallbackAdapter<UserAppraisalDetailVO> listener);

}
