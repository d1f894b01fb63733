package com.obribex.child.api;

import com.obribex.base.entity.growing.UserGrowthHomeVO;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DoctorFansModle;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.child.ui.entity.HomeTaskModle;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.children.entity.GlobalVariables;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.ServiceSystemDateBean;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface HomeApi {
    @RpcApi(a = "/yb-api/home/user", e = true)
    void queryHome(@RpcParam(a = "cityCode") String cityCode, @RpcParam(a = "cityName") String cityName,
                   RpcServiceMassCallbackAdapter<EBHome> callback);

    @RpcApi(a = "/yb-api/home?pageSize=4&cityCode=&pageNo=1&cityName=", e = true)
    void queryHome2(RpcServiceMassCallbackAdapter<EBHome> callback);

    @RpcApi(a = "/yb-api/home/user", e = true)
    void queryHomeNew(@RpcParam(a = "cityCode") String cityCode, @RpcParam(a = "cityName") String cityName, RpcServiceMassCallbackAdapter<UserHomeVO> callback);

    @RpcApi(a = "/yb-api/home/sys/date", e = true)
    void doGetSystemDateRequest(RpcServiceMassCallbackAdapter<ServiceSystemDateBean> callback);

    @RpcApi(a = "/yb-api/home/actExamUrl", e = true)
    void queryActExamUrl(RpcServiceMassCallbackAdapter<String> callback);

    @RpcApi(a = "/yb-api/home/todayAsthmaTasks", e = true)
    void queryTodayAsthmaTasks(RpcServiceMassCallbackAdapter<HomeTaskModle> callback);

    @RpcApi(a = "/yb-api/home/user_growth", e = true)
    void getGrowing(RpcServiceMassCallbackAdapter<UserGrowthHomeVO> callback);

    @RpcApi(a = "/yb-api/message_center", e = true)
    void GetSessionInfoBySessionId(@RpcParam(a = "sessionId") String sessionId, RpcServiceMassCallbackAdapter<SessionInfo> callback);

    @RpcApi(a = "/yb-api/home/global_variables", e = true)
    void getHomeParams(@RpcParam(a = "cityCode") String cityCode, @RpcParam(a = "cityName") String cityName,
                       RpcServiceMassCallbackAdapter<GlobalVariables> callback);
    @RpcApi(a = "/yb-api/home/patient_home", e = true)
    void queryHomeIndex(RpcServiceMassCallbackAdapter<EBHome.HomePartialDataVO> callback);

    @RpcApi(a = "/yb-api/attention/list/weixin", e = true)
    void queryWeixinAttention(RpcServiceMassCallbackAdapter<ArrayList<DoctorFansModle>> callback);



}
