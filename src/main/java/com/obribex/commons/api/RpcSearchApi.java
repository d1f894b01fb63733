/*
 * Declares the search and doctor-lookup requests as an interface whose methods carry their request
 * details in annotations. @RpcApi gives each method's path and sets https, and @RpcParam gives the
 * parameter name for each argument. The last argument of each method is an unannotated
 * RpcServiceCallbackAdapter whose type argument names the expected result, and no method returns a
 * value. Several overloads share a path and differ only in which parameters they name, so Java's
 * choice of overload by argument types decides which parameter set is used.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface RpcSearchApi {
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(@RpcParam(name = "content") String content, @RpcParam(name = "recoveryPlanId") String recoveryPlanId, @RpcParam(name = "offline") boolean offline, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallbackAdapter);

    /**
     * Adds drType, an Integer, between offline and pageNo. A call with five values plus a callback
     * reaches the overload above instead.
     */
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(@RpcParam(name = "content") String content, @RpcParam(name = "recoveryPlanId") String recoveryPlanId, @RpcParam(name = "offline") boolean offline, @RpcParam(name = "drType") Integer drType, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallbackAdapter);

    /**
     * Here drType, area, clinicLevel and price are all Strings, while in doSearchDoctorForPlan
     * drType is an Integer.
     */
    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchHealthPolicyDoctorRequest(@RpcParam(name = "keyword") String keyword, @RpcParam(name = "area") String area, @RpcParam(name = "drType") String drType, @RpcParam(name = "clinicLevel") String clinicLevel, @RpcParam(name = "price") String price, @RpcParam(name = "searchType") Integer searchType, @RpcParam(name = "sortType") Integer sortType, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    /**
     * Takes no parameters, only the callback.
     */
    @RpcApi(path = "/yb-api/doctor/index", https = true)
    void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> rpcServiceCallbackAdapter);

    /**
     * Uses the same path as the keyword-first overloads below, but searchType comes first and the
     * result type is SearchResultBean rather than NoteBean.
     */
    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(name = "searchType") Integer searchType, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, @RpcParam(name = "keyword") String keyword, RpcServiceCallbackAdapter<SearchResultBean> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(name = "keyword") String keyword, @RpcParam(name = "searchType") Integer searchType, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    /**
     * Differs from the overload above only in adding pageNo and pageSize.
     */
    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(name = "keyword") String keyword, @RpcParam(name = "searchType") Integer searchType, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(name = "sickId") String sickId, @RpcParam(name = "keyword") String keyword, @RpcParam(name = "searchType") Integer searchType, @RpcParam(name = "area") String area, @RpcParam(name = "clinicLevel") String clinicLevel, @RpcParam(name = "sortType") Integer sortType, @RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, @RpcParam(name = "recoveryPlanType") Integer recoveryPlanType, @RpcParam(name = "doctorLabel") String doctorLabel, @RpcParam(name = "drType") String doctorWorkLabel, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);
}
