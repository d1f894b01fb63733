/*
 * Declares GET calls for recovery plans: a doctor's plan list, one plan's details and one feedback
 * entry. Each is keyed by a single id string sent as a named parameter, and each returns void, so
 * the result arrives only through the callback.
 */
package com.obribex.mass.api;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.mass.ui.entity.PlanDetailsDTO;
import com.obribex.mass.ui.entity.PlanRecovery;
import com.obribex.mass.ui.entity.healthdata.DoctorFeedBackVO;

import java.util.List;

public interface PlanHealthApi {

    //获取医生的档案列表
    @Get("/yb-api/recovery/list")
    void loadRecoveryList(@Param(name = "doctorId") String doctorId, ServiceCallbackWithToast<List<PlanRecovery>> callback);

    //加载计划详情
    @Get("/yb-api/recovery/detail")
    void loadPlanDetail(@Param(name = "planId") String planId, ServiceCallbackWithToast<PlanDetailsDTO> callback);

    //加载医生反馈的详细内容
    @Get("/yb-api/recovery/appraisal/user/detail")
    void loadFeedback(@Param(name = "planControlInfoId") String planControlInfoId, ServiceCallbackWithToast<DoctorFeedBackVO> callback);

}
