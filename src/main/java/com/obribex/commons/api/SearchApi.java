package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.MapBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface SearchApi {

    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchRequest(
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            @RpcParam(a = "keyword")String keyword,
            RpcServiceCallbackAdapter<SearchResultBean> serviceCallback);

    /**
     * The two overloads on /yb-api/doctor/search/list differ only by the trailing deptname and
     * hospitalClass. In both, minServicePrice is a primitive double, so it can never be null and
     * some value such as 0.0 must always be passed.
     */
    @RpcApi(path = "/yb-api/doctor/search/list",https = true)
    void doSearchRequest(
            @RpcParam(a = "sickId")String sickId,
            @RpcParam(a = "keyword")String keyword,
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "area")String area,
            @RpcParam(a = "clinicLevel")String clinicLevel,
            @RpcParam(a = "sortType")Integer sortType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            @RpcParam(a = "recoveryPlanType")Integer recoveryPlanType,
            @RpcParam(a = "doctorLabel")String doctorLabel,
            @RpcParam(a = "drType")String drType,
            @RpcParam(a = "serviceClasses")String serviceClasses,
            @RpcParam(a = "doctorIds")String doctorIds,
            @RpcParam(a = "minServicePrice")double minServicePrice,
            @RpcParam(a = "deptname")String deptname,
            @RpcParam(a = "hospitalClass")Integer hospitalClass,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    @RpcApi(path = "/yb-api/doctor/search/list",https = true)
    void doSearchRequest(
            @RpcParam(a = "sickId")String sickId,
            @RpcParam(a = "keyword")String keyword,
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "area")String area,
            @RpcParam(a = "clinicLevel")String clinicLevel,
            @RpcParam(a = "sortType")Integer sortType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            @RpcParam(a = "recoveryPlanType")Integer recoveryPlanType,
            @RpcParam(a = "doctorLabel")String doctorLabel,
            @RpcParam(a = "drType")String drType,
            @RpcParam(a = "serviceClasses")String serviceClasses,
            @RpcParam(a = "doctorIds")String doctorIds,
            @RpcParam(a = "minServicePrice")double minServicePrice,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    /**
     * Same path as the first doSearchRequest, but with keyword first and a NoteBean callback. With
     * all-null arguments, only the callback's type separates the two.
     */
    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchRequest(
            @RpcParam(a = "keyword")String keyword,
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback);


    /**
     * openServiceType and loadUserDoctors are boxed types, so either may be null, unlike the
     * primitive minServicePrice above.
     */
    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchHealthPolicyDoctorRequest(
            @RpcParam(a = "keyword")String keyword,
            @RpcParam(a = "area")String area,
            @RpcParam(a = "drType")String drType,
            @RpcParam(a = "clinicLevel")String clinicLevel,
            @RpcParam(a = "price")String price,
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "sortType")Integer sortType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            @RpcParam(a = "openServiceType")Integer openServiceType,
            @RpcParam(a = "loadUserDoctors")Boolean loadUserDoctors,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback);



    @RpcApi(path = "/yb-api/doctor/index" ,https = true)
    void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> serviceCallback);


    /**
     * offline is primitive in both doctor/list overloads, so it is always sent with a value.
     * drType is the only difference between the two.
     */
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(
            @RpcParam(a = "content")String content,
            @RpcParam(a = "recoveryPlanId")String recoveryPlanId,
            @RpcParam(a = "offline")boolean offline,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(
            @RpcParam(a = "content")String content,
            @RpcParam(a = "recoveryPlanId")String recoveryPlanId,
            @RpcParam(a = "offline")boolean offline,
            @RpcParam(a = "drType")Integer drType,
            @RpcParam(a = "pageNo")Integer pageNo,
            @RpcParam(a = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback
    );

    /**
     * Only searchType and keyword are sent to the input-word path.
     */
    @RpcApi(path = "/yb-api/search/associating_input_word",https = true)
    void doSearchInputWordRequest(
            @RpcParam(a = "searchType")Integer searchType,
            @RpcParam(a = "keyword")String keyword,
            RpcServiceCallbackAdapter<InputWordBean> serviceCallback);

    @RpcApi(path = "/yb-api/search/list",https = true)
    void doTestMap(@RpcBody MapBean mapBean, RpcServiceCallbackAdapter<String> serviceCallback);

}
