/*
 * Declares the home-screen endpoints as annotated methods. Each method names a server path and its
 * query parameters, and its last argument is the callback that receives the result, typed by that
 * callback's generic argument. HomeApi_Rpc implements every method as a GET request that uses the
 * same path and parameter names.
 */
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
    /**
     * Shares its path and both city parameters with queryHomeNew; the two differ only in the
     * callback's result type, EBHome here and UserHomeVO there.
     */
    @RpcApi(path = "/yb-api/home/user", https = true)
    void queryHome(@RpcParam(name = "cityCode") String cityCode, @RpcParam(name = "cityName") String cityName,
                   RpcServiceMassCallbackAdapter<EBHome> callback);

    /**
     * The whole query string is fixed inside the path, with pageSize 4, pageNo 1 and blank city
     * fields, so callers cannot change paging or city through this method.
     */
    @RpcApi(path = "/yb-api/home?pageSize=4&cityCode=&pageNo=1&cityName=", https = true)
    void queryHome2(RpcServiceMassCallbackAdapter<EBHome> callback);

    @RpcApi(path = "/yb-api/home/user", https = true)
    void queryHomeNew(@RpcParam(name = "cityCode") String cityCode, @RpcParam(name = "cityName") String cityName, RpcServiceMassCallbackAdapter<UserHomeVO> callback);

    @RpcApi(path = "/yb-api/home/sys/date", https = true)
    void doGetSystemDateRequest(RpcServiceMassCallbackAdapter<ServiceSystemDateBean> callback);

    @RpcApi(path = "/yb-api/home/actExamUrl", https = true)
    void queryActExamUrl(RpcServiceMassCallbackAdapter<String> callback);

    @RpcApi(path = "/yb-api/home/todayAsthmaTasks", https = true)
    void queryTodayAsthmaTasks(RpcServiceMassCallbackAdapter<HomeTaskModle> callback);

    @RpcApi(path = "/yb-api/home/user_growth", https = true)
    void getGrowing(RpcServiceMassCallbackAdapter<UserGrowthHomeVO> callback);

    /**
     * Unlike its neighbours, this path lies outside /yb-api/home, and the session id is its only
     * query parameter.
     */
    @RpcApi(path = "/yb-api/message_center", https = true)
    void GetSessionInfoBySessionId(@RpcParam(name = "sessionId") String sessionId, RpcServiceMassCallbackAdapter<SessionInfo> callback);

    @RpcApi(path = "/yb-api/home/global_variables", https = true)
    void getHomeParams(@RpcParam(name = "cityCode") String cityCode, @RpcParam(name = "cityName") String cityName,
                       RpcServiceMassCallbackAdapter<GlobalVariables> callback);
    @RpcApi(path = "/yb-api/home/patient_home", https = true)
    void queryHomeIndex(RpcServiceMassCallbackAdapter<EBHome.HomePartialDataVO> callback);

    /**
     * The callback is typed to receive an ArrayList of DoctorFansModle rather than a single
     * object.
     */
    @RpcApi(path = "/yb-api/attention/list/weixin", https = true)
    void queryWeixinAttention(RpcServiceMassCallbackAdapter<ArrayList<DoctorFansModle>> callback);



}
