package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DailyDataReviewVO;
import com.obribex.child.ui.entity.DailyReviewTipsVO;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.child.ui.entity.EBUser;
import com.obribex.child.ui.entity.EBUserOther;
import com.obribex.child.ui.entity.ModifyUserInfoCommand;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.entity.ModifyUserRecoveryTaskCommand;
import com.obribex.child.ui.entity.OrderDetailVo;
import com.obribex.child.ui.entity.SciDTO;
import com.obribex.child.ui.entity.ServiceInfo;
import com.obribex.child.ui.entity.UserTaskFinishVO;
import com.obribex.child.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.child.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.child.ui.entity.task.TaskVO;
import com.obribex.children.ui.user.entity.UserMeVO;
import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import com.obribex.commons.entity.OrderResponseBean;

@Rpc
public interface UserApi {

    // 用户登录
    @RpcApi(path = "/yb-api/security/api", https = true, connectTimeout = 35000, readTimeout = 35000, writeTimeout = 35000)
    @RpcInterceptor(a = SignInterceptor.class)
    void login(@RpcParam(a = "mobile") String mobile, @RpcParam(a = "password") String password, RpcServiceMassCallbackAdapter<EBUser> rpcServiceMassCallbackAdapter);

    /**
     * Java tells this overload apart from the mobile login only by its parameter list. Both map to
     * different URLs and callback result types.
     */
    @RpcApi(path = "/yb-api/login/other", https = true)
    void login(@RpcParam(a = "providerId") String providerId, @RpcParam(a = "headUrl") String headUrl, @RpcParam(a = "openId") String openId, @RpcParam(a = "unionId") String unionId, @RpcParam(a = "userName") String userName, RpcServiceMassCallbackAdapter<EBUserOther> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/home/query_user_me", https = true)
    void queryUserMe(RpcServiceMassCallbackAdapter<UserMeVO> rpcServiceMassCallbackAdapter);

    @RpcApi(path = "/yb-api/user/baseinfo", https = true,
            method = 512)
    void doModifyUserInfoCommand(@RpcBody ModifyUserInfoCommand paramModifyUserInfoCommand,
                                 RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO> paramRpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/task", https = true, method = 512)
    void modifyUserRecoveryTaskCommand(@RpcBody ModifyUserRecoveryTaskCommand paramModifyUserRecoveryTaskCommand
            , RpcServiceMassCallbackAdapter<ArrayList<UserTaskFinishVO>> paramRpcServiceMassCallbackAdapter);

    @RpcApi(path = "/yb-api/user/task/daily", https = true)
    void getUserTaskDaily(RpcServiceMassCallbackAdapter<TaskVO> paramRpcServiceMassCallbackAdapter);


    /**
     * serviceClass is an int here, so it is always sent with a value. Elsewhere serviceClass is an
     * Integer and may be null.
     */
    @RpcApi(path = "/yb-api/doctor/service_info", https = true)
    void getServiceInfo(@RpcParam(a = "serviceClass") int paramInt, @RpcParam(a = "doctorId") String paramString1, @RpcParam(a = "doctorTeamId") String paramString2, RpcServiceMassCallbackAdapter<ServiceInfo> paramRpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/sci/qrcode_input", https = true)
    void getSci(@RpcParam(a = "data") String data, RpcServiceMassCallbackAdapter<SciDTO> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/day", https = true, method = 512)
    void saveUserRecoveryReportDay(@RpcBody ModifyAsthmaPlanDailyDataCommand command, RpcServiceMassCallbackAdapter<String> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/day", https = true)
    void userRecoveryReportDay(@RpcParam(a = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(a = "date") String date, RpcServiceMassCallbackAdapter<String> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/week", https = true)
    void userRecoveryReportWeek(@RpcParam(a = "firstDayOfWeek") String firstDayOfWeek, @RpcParam(a = "recoveryPlanStreamFormId") String recoveryPlanStumFormId, RpcServiceMassCallbackAdapter<UserRecoveryWeekReportVO> rpcServiceMassCallbackAdapter);

    @RpcApi(path = "/yb-api/user/order_detail", https = true)
    void doGetUserOrderDetailRequest(RpcServiceMassCallbackAdapter<OrderDetailVo> paramRpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/review/tips", https = true)
    void doGetUserRecoveryReportReviewTips(@RpcParam(a = "doctorTeamId") String doctorTeamId, @RpcParam(a = "doctorId") String doctorId, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceMassCallbackAdapter<DailyReviewTipsVO> paramRpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/records/list", https = true)
    public void doGetUserRecordsListRequest(@RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, @RpcParam(a = "type") Integer type, RpcServiceMassCallbackAdapter<List<ClinicRecordBean>> paramRpcServiceMassCallbackAdapter);


    /**
     * This takes an RpcServiceCallbackAdapter, and the next method takes an RpcServiceCallback,
     * unlike the mass adapter the other calls use. pageNo and pageSize are int here, so they are
     * never null.
     */
    @RpcApi(path = "/yb-api/doctor/detail", https = true)
    void doGetDoctorRecoveryDetail(@RpcParam(a = "doctorId") String doctorId, @RpcParam(a = "serviceClass") Integer serviceClass, @RpcParam(a = "pageNo") int pageNo, @RpcParam(a = "pageSize") int pageSize, RpcServiceCallbackAdapter<DoctorDetail> rpcServiceCallbackAdapter);


    @RpcApi(path = "/yb-api/doctor/appoint_group_open_info_for_user", https = true)
    void getAppointGroupOpenInfoForUser(@RpcParam(a = "doctorId") String doctorId, @RpcParam(a = "doctorTeamId") String doctorTeamId, @RpcParam(a = "serviceClass") Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> paramRpcServiceCallback);

    @RpcApi(path = "/yb-api/user/recovery/report/review/yesterday", https = true)
    public void queryReviewYesterday(@RpcParam(a = "taskId") String taskId, RpcServiceMassCallbackAdapter<DailyDataReviewVO> rpcServiceCallback);

    @RpcApi(path = "/yb-api/doctor_team/get_doctor_team_info/user", https = true)
    public void queryDoctorDetails(@RpcParam(a = "doctorTeamId") String doctorTeamId, @RpcParam(a = "serviceClass") Integer serviceClass, RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> teamDetailVO);

    // 定制康复计划下单 (vaildCode is the key the server reads)
    @RpcApi(path = "/yb-api/user/recovery", https = true, method = 768)
    void createOrder(@RpcParam(a = "doctorId") String doctorId, @RpcParam(a = "doctorServicePriceId") String doctorServicePriceId,
                     @RpcParam(a = "planId") String planId, @RpcParam(a = "vaildCode") String vaildCode,
                     RpcServiceCallbackAdapter<OrderResponseBean> callback);
}
