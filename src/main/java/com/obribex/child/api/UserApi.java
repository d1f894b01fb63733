/*
 * Declares the user, doctor, task and recovery-report calls as annotated methods. The path,
 * method, https flag, timeouts and interceptors in each annotation describe the request that a
 * generated implementation builds. Arguments marked @RpcParam become named parameters, and
 * @RpcBody arguments become the request body. Callbacks come in several types (the mass adapter,
 * RpcServiceCallbackAdapter and plain RpcServiceCallback), and each is typed with the object the
 * call delivers.
 */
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
import thunder.network.impl.MethodType;
import com.obribex.commons.entity.OrderResponseBean;

@Rpc
public interface UserApi {

    // 用户登录
    @RpcApi(path = "/yb-api/security/api", https = true, connectTimeout = 35000, readTimeout = 35000, writeTimeout = 35000)
    @RpcInterceptor(value = SignInterceptor.class)
    void login(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "password") String password, RpcServiceMassCallbackAdapter<EBUser> rpcServiceMassCallbackAdapter);

    /**
     * Overloads login with the third-party sign-in fields. Unlike the mobile login above, it
     * declares no SignInterceptor and no timeouts, so it gets the GET method and the 20000
     * timeouts used when these are omitted.
     */
    @RpcApi(path = "/yb-api/login/other", https = true)
    void login(@RpcParam(name = "providerId") String providerId, @RpcParam(name = "headUrl") String headUrl, @RpcParam(name = "openId") String openId, @RpcParam(name = "unionId") String unionId, @RpcParam(name = "userName") String userName, RpcServiceMassCallbackAdapter<EBUserOther> rpcServiceMassCallbackAdapter);


    /**
     * Takes no arguments, so its request would carry an empty parameter map, like getAsthmaInfo in
     * RpcAsthmaApi_Rpc.
     */
    @RpcApi(path = "/yb-api/home/query_user_me", https = true)
    void queryUserMe(RpcServiceMassCallbackAdapter<UserMeVO> rpcServiceMassCallbackAdapter);

    /**
     * PUT with the command as the body; the callback receives a ModifyUserInfoPropertyDTO rather
     * than the command type.
     */
    @RpcApi(path = "/yb-api/user/baseinfo", https = true,
            method = MethodType.PUT)
    void doModifyUserInfoCommand(@RpcBody ModifyUserInfoCommand command,
                                 RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO> callback);


    /**
     * The callback is typed with the concrete ArrayList<UserTaskFinishVO>, while
     * doGetUserRecordsListRequest uses the List interface.
     */
    @RpcApi(path = "/yb-api/user/recovery/task", https = true, method = MethodType.PUT)
    void modifyUserRecoveryTaskCommand(@RpcBody ModifyUserRecoveryTaskCommand command
            , RpcServiceMassCallbackAdapter<ArrayList<UserTaskFinishVO>> callback);

    @RpcApi(path = "/yb-api/user/task/daily", https = true)
    void getUserTaskDaily(RpcServiceMassCallbackAdapter<TaskVO> callback);


    /**
     * serviceClass is a primitive int and can never be null, while doctorId and doctorTeamId are
     * Strings and may be.
     */
    @RpcApi(path = "/yb-api/doctor/service_info", https = true)
    void getServiceInfo(@RpcParam(name = "serviceClass") int serviceClass, @RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceMassCallbackAdapter<ServiceInfo> callback);


    @RpcApi(path = "/yb-api/sci/qrcode_input", https = true)
    void getSci(@RpcParam(name = "data") String data, RpcServiceMassCallbackAdapter<SciDTO> rpcServiceMassCallbackAdapter);


    /**
     * Shares its path with userRecoveryReportDay below. This call uses PUT with a body to store
     * the day's data, while that one uses GET with parameters to read it, and both deliver a
     * String.
     */
    @RpcApi(path = "/yb-api/user/recovery/report/day", https = true, method = MethodType.PUT)
    void saveUserRecoveryReportDay(@RpcBody ModifyAsthmaPlanDailyDataCommand command, RpcServiceMassCallbackAdapter<String> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/day", https = true)
    void userRecoveryReportDay(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "date") String date, RpcServiceMassCallbackAdapter<String> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/user/recovery/report/week", https = true)
    void userRecoveryReportWeek(@RpcParam(name = "firstDayOfWeek") String firstDayOfWeek, @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStumFormId, RpcServiceMassCallbackAdapter<UserRecoveryWeekReportVO> rpcServiceMassCallbackAdapter);

    /**
     * Takes only a callback, so the order detail is looked up without any argument from the
     * caller.
     */
    @RpcApi(path = "/yb-api/user/order_detail", https = true)
    void doGetUserOrderDetailRequest(RpcServiceMassCallbackAdapter<OrderDetailVo> callback);


    /**
     * All four parameters are boxed types, so any of them may be null.
     */
    @RpcApi(path = "/yb-api/user/recovery/report/review/tips", https = true)
    void doGetUserRecoveryReportReviewTips(@RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceMassCallbackAdapter<DailyReviewTipsVO> callback);


    /**
     * Interface methods are implicitly public, so the explicit modifier here, and on
     * queryReviewYesterday and queryDoctorDetails, changes nothing.
     */
    @RpcApi(path = "/yb-api/user/records/list", https = true)
    public void doGetUserRecordsListRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, @RpcParam(name = "type") Integer type, RpcServiceMassCallbackAdapter<List<ClinicRecordBean>> callback);


    /**
     * Uses RpcServiceCallbackAdapter rather than the mass adapter. pageNo and pageSize are ints,
     * while serviceClass is an Integer and may be null.
     */
    @RpcApi(path = "/yb-api/doctor/detail", https = true)
    void doGetDoctorRecoveryDetail(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "serviceClass") Integer serviceClass, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceCallbackAdapter<DoctorDetail> rpcServiceCallbackAdapter);


    /**
     * Takes the plain RpcServiceCallback interface, typed with the nested
     * DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO rather than DoctorDetail itself.
     */
    @RpcApi(path = "/yb-api/doctor/appoint_group_open_info_for_user", https = true)
    void getAppointGroupOpenInfoForUser(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "serviceClass") Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback);

    @RpcApi(path = "/yb-api/user/recovery/report/review/yesterday", https = true)
    public void queryReviewYesterday(@RpcParam(name = "taskId") String taskId, RpcServiceMassCallbackAdapter<DailyDataReviewVO> rpcServiceCallback);

    /**
     * doctorTeamId and serviceClass may both be null because neither is a primitive.
     */
    @RpcApi(path = "/yb-api/doctor_team/get_doctor_team_info/user", https = true)
    public void queryDoctorDetails(@RpcParam(name = "doctorTeamId") String doctorTeamId, @RpcParam(name = "serviceClass") Integer serviceClass, RpcServiceMassCallbackAdapter<DoctorTeamDetailVO> teamDetailVO);

    // 定制康复计划下单 (vaildCode is the key the server reads)
    @RpcApi(path = "/yb-api/user/recovery", https = true, method = MethodType.POST)
    void createOrder(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorServicePriceId") String doctorServicePriceId,
                     @RpcParam(name = "planId") String planId, @RpcParam(name = "vaildCode") String vaildCode,
                     RpcServiceCallbackAdapter<OrderResponseBean> callback);
}
