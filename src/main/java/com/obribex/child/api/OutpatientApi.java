package com.obribex.child.api;

import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateModel;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.RehabilitationProgram.HistoryOutpaitientReportVO;
import com.obribex.child.ui.entity.RehabilitationProgram.RehabilitationProgramVO;
import com.obribex.child.ui.entity.outpatient.OutpatientInfoForUserVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * 门诊相关业务接口
 */
@Rpc
public interface OutpatientApi {

    /**
     * 获取门诊申请初始基本数据
     *
     * @param doctorId
     * @param doctorTeamId
     * @param listener
     */
    @RpcApi(path = "/yb-api/outpatient/apply/load", https = true)
    void getOutpatientApplyData(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceMassCallbackAdapter<ChooseAppointmentDateModel> listener);

    /**
     * 门诊挂号(生成待支付订单)
     *
     * @param applyOutpatientCommand
     * @param listener
     */
    @RpcApi(path = "/yb-api/outpatient/apply", https = true, method = MethodType.POST)
    void postOutpatientApply(@RpcBody ApplyOutpatientCommand applyOutpatientCommand, RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> listener);

    /**
     * 门诊报告
     *
     * @param outpatientStreamFormId
     * @param listener
     */
    @RpcApi(path = "/yb-api/outpatient/report", https = true)
    void getOutpatientReport(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, RpcServiceMassCallbackAdapter<RehabilitationProgramVO> listener);

    /**
     * 获取门诊历史报告单列表
     *
     * @param listener
     */
    @RpcApi(path = "/yb-api/outpatient/history_reports", https = true)
    void getOutpatientHistory(RpcServiceMassCallbackAdapter<List<HistoryOutpaitientReportVO>> listener);

    /**
     * 获取健康档案
     *
     * @param outpatientReportId
     * @param listener
     */
    @RpcApi(path = "/yb-api/outpatient/info_for_user", https = true)
    void getMedicalInformation(@RpcParam(name = "outpatientStreamFormId") String outpatientReportId, RpcServiceMassCallbackAdapter<OutpatientInfoForUserVO> listener);
}
