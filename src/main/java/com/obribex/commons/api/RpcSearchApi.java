package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Endpoint paths and parameter names are given only by the annotations. Renaming a Java parameter
 * leaves the RpcParam string, and so the request key, as it is.
 */
@Rpc
public interface RpcSearchApi {
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(@RpcParam(a = "content") String content, @RpcParam(a = "recoveryPlanId") String recoveryPlanId, @RpcParam(a = "offline") boolean offline, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallbackAdapter);

    /**
     * Overload of the method above with an extra Integer drType between offline and pageNo.
     * Because arity differs, calls cannot become ambiguous between the two.
     */
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(@RpcParam(a = "content") String content, @RpcParam(a = "recoveryPlanId") String recoveryPlanId, @RpcParam(a = "offline") boolean offline, @RpcParam(a = "drType") Integer drType, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchHealthPolicyDoctorRequest(@RpcParam(a = "keyword") String keyword, @RpcParam(a = "area") String area, @RpcParam(a = "drType") String drType, @RpcParam(a = "clinicLevel") String clinicLevel, @RpcParam(a = "price") String price, @RpcParam(a = "searchType") Integer searchType, @RpcParam(a = "sortType") Integer sortType, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/doctor/index", https = true)
    void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> rpcServiceCallbackAdapter);

    /**
     * This overload and the one taking String keyword first both have five parameters. A call
     * passing null for both keyword and searchType-position arguments matches neither more
     * specifically and fails to compile. It also answers with SearchResultBean, whereas the other
     * search/list overloads answer with NoteBean.
     */
    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(a = "searchType") Integer searchType, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, @RpcParam(a = "keyword") String keyword, RpcServiceCallbackAdapter<SearchResultBean> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(a = "keyword") String keyword, @RpcParam(a = "searchType") Integer searchType, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(a = "keyword") String keyword, @RpcParam(a = "searchType") Integer searchType, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);

    /**
     * The Java parameter is doctorWorkLabel, but its RpcParam string is "drType", the same key the
     * other search/list overloads use for drType.
     */
    @RpcApi(path = "/yb-api/search/list", https = true)
    void doSearchRequest(@RpcParam(a = "sickId") String sickId, @RpcParam(a = "keyword") String keyword, @RpcParam(a = "searchType") Integer searchType, @RpcParam(a = "area") String area, @RpcParam(a = "clinicLevel") String clinicLevel, @RpcParam(a = "sortType") Integer sortType, @RpcParam(a = "pageNo") Integer pageNo, @RpcParam(a = "pageSize") Integer pageSize, @RpcParam(a = "recoveryPlanType") Integer recoveryPlanType, @RpcParam(a = "doctorLabel") String doctorLabel, @RpcParam(a = "drType") String doctorWorkLabel, RpcServiceCallbackAdapter<NoteBean> rpcServiceCallbackAdapter);
}
