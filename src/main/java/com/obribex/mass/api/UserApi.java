/*
 * Declares the calls for daily tasks, recovery reports, sign-in and orders. Reads use GET, and
 * writes use PUT or POST with either a @Body object or named parameters. Every method returns
 * void, so callers receive results only through the callback argument and must handle them
 * asynchronously.
 */
package com.obribex.mass.api;

import com.obribex.commons.api.Interceptor.LoginInterceptor;
import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.OrderResponseBean;
import com.obribex.commons.rest.annotations.Body;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Interceptor;
import com.obribex.commons.rest.annotations.Interceptors;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.commons.rest.annotations.Post;
import com.obribex.commons.rest.annotations.Put;
import com.obribex.mass.ui.entity.EBUser;
import com.obribex.mass.ui.entity.EBUserOther;
import com.obribex.mass.ui.entity.ModifyUserRecoveryTaskCommand;
import com.obribex.mass.ui.entity.UserTaskFinishVO;
import com.obribex.mass.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.mass.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.mass.ui.entity.task.TaskVO;

import java.util.ArrayList;

/**
 * Declared on the type, so each method below gets LoginInterceptor without repeating the
 * annotation.
 */
@Interceptors({@Interceptor(LoginInterceptor.class)})
public interface UserApi {

    @Get("/yb-api/user/task/daily")
    void loadDailyTask(ServiceCallbackWithToast<TaskVO> callback);

    @Put("/yb-api/user/recovery/task")
    void updateRecoveryTask(@Body ModifyUserRecoveryTaskCommand body, ServiceCallbackWithToast<ArrayList<UserTaskFinishVO>> callback);

    @Put("/yb-api/user/recovery/report/day")
    void updateDailyReport(@Body ModifyAsthmaPlanDailyDataCommand body, ServiceCallbackWithToast<String> callback);

    @Get("/yb-api/user/recovery/report/day")
    void loadDailyReport(@Param(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @Param(name = "date") String date, ServiceCallbackWithToast<String> callback);

    // week is a boxed Integer, so null can be passed here, unlike the int paging values used in
    // HomeApi.
    @Get("/yb-api/user/recovery/report/week")
    void loadWeekReport(@Param(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @Param(name = "week") Integer week, ServiceCallbackWithToast<UserRecoveryWeekReportVO> callback);

    // This is the only method here that sets useHttps and its own timeout value (15000), and the
    // only one that also names SignInterceptor. The mobile and password are sent as parameters.
    @Post(value = "/yb-api/security/api", timeout = 15000, useHttps = true)
    @Interceptor(SignInterceptor.class)
    void signIn(@Param(name = "mobile") String mobile, @Param(name = "password") String password, ServiceCallbackWithToast<EBUser> callback);

    // Signs in through an outside provider by sending the provider id, head URL, open id and user
    // name as GET parameters.
    @Get("/yb-api/login/other")
    void loginByProvider(@Param(name = "providerId") String providerId,
                         @Param(name = "headUrl") String headUrl,
                         @Param(name = "openId") String openId,
                         @Param(name = "userName") String userName,
                         ServiceCallbackWithToast<EBUserOther> callback
    );

    // Shares the PUT path of updateRecoveryTask but sends mobile and password parameters and
    // expects an EBUser, so the two differ only in arguments and result type.
    @Put("/yb-api/user/recovery/task")
    void updateTaskWithCredentials(@Param(name = "mobile") String mobile, @Param(name = "password") String password, ServiceCallbackWithToast<EBUser> callback);

    @Post("/yb-api/user/recovery")
    void createOrder(@Param(name = "doctorId") String doctorId, @Param(name = "doctorServicePriceId") String doctorServicePriceId, @Param(name = "planId") String planId, @Param(name = "vaildCode") String vaildCode, ServiceCallbackWithToast<OrderResponseBean> callback);

}
