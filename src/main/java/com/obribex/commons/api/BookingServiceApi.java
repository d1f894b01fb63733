package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq;
import com.obribex.commons.entity.request.address.ModifyGroupAddressReq;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.ModifyScheduleServiceReq;
import com.obribex.commons.entity.request.schedule.ServiceCommand;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * Endpoints are declared through annotations. path is the path, https = true corresponds to
 * https = true in the sister _Rpc classes, and method is the value that ends up in
 * RequestInfo.methodType.
 */
@Rpc
public interface BookingServiceApi {


    /**
     * 查询医生某一天的排班信息
     *
     * @param selectedDate
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/doctor_load_scheduler_infos",
            https = true

    )
    void getDoctorLoadSchedulerInfo(
            @RpcParam(
                    name = "doctorTeamId"
            )
                    String doctorTeamId,
            @RpcParam(
                    name = "selectedDate"
            )
                    String selectedDate,
            RpcServiceCallbackAdapter<DoctorSchedule> callback);

    /**
     * 查询排班及其明细
     *
     * @param onlineAppointmentSchedulerId
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_with_details",
            https = true
    )
    void getScheduleDetails(
            @RpcParam(
                    name = "onlineAppointmentSchedulerId"
            )
                    String onlineAppointmentSchedulerId,
            RpcServiceCallbackAdapter<ScheduleDetail> callback);

    /**
     * 复制当前用户排班
     *
     * @param selectedDate
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/copy_scheduler_infos",
            https = true,
            method = MethodType.PUT
    )
    void copySchedulerInfos(
            @RpcParam(
                    name = "selectedDate"
            )
                    String selectedDate,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);

    /**
     * 新增时间段
     *
     * @param command
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_detail",
            https = true,
            method = MethodType.POST
    )
    void addScheduleAppointment(
            @RpcBody ServiceCommand command,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);

    /**
     * 删除服务按钮
     *
     * @param onlineAppointmentSchedulerDetailId
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_detail",
            https = true,
            method = MethodType.DELETE
    )
    void deleteScheduleAppointment(
            @RpcParam(
                    name = "onlineAppointmentSchedulerDetailId"
            )
            String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);


    /**
     * 删除服务按钮,往医生返回排班信息
     *
     * @param onlineAppointmentSchedulerDetailId
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_detail",
            https = true,
            method = MethodType.DELETE
    )
    void deleteDoctorScheduleAppointment(
            @RpcParam(
                    name = "onlineAppointmentSchedulerDetailId"
            )
            String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);

    /**
     * 修改服务。
     *
     * @param modifyScheduleServiceReq
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_detail",
            https = true,
            method = MethodType.PUT
    )
    void modifySchedulerDetail(
            @RpcBody ModifyScheduleServiceReq modifyScheduleServiceReq,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);


    /**
     * 查询排班安排。
     *
     * @param selectedDate
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/scheduler_infos_for_doctor",
            https = true,
            method = MethodType.GET
    )
    public void getSchedulerInfosForDoctor(
            @RpcParam(
                    name = "queryType"
            )
                    Integer queryType,
            @RpcParam(
                    name = "selectedDate"
            )
                    String selectedDate,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);


    /**
     * 创建排班安排
     *
     * @param command
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/create_day_scheduler",
            https = true,
            method = MethodType.POST
    )
    void createDaySchedule(
            @RpcBody CreateScheduleRequest command,

            RpcServiceCallbackAdapter<ReqCallBack.Void> callback);


    /**
     * 修改医生服务价格
     *
     * @param req
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/modify_price",
            https = true,
            method = MethodType.PUT
    )
    void modifyAppointmentServicePrice(
            @RpcBody ModifyOnlineAppointmentPriceReq req,
            RpcServiceCallbackAdapter<String> callback);

    /**
     * 医生修改集合地址
     *
     * @param modifyGroupAddressReq
     * @param callback
     */
    @RpcApi(
            path = "/yb-api/online_appointment/detail_group_address",
            https = true,
            method = MethodType.PUT
    )
    void modifyGroupAddress(
            @RpcBody ModifyGroupAddressReq modifyGroupAddressReq,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);


}
