/*
 * Declares the search and doctor-list calls as an annotated interface for the thunder RPC library.
 * Each method names a server path with @RpcApi and https=true, and maps its arguments to query
 * keys with @RpcParam, except doTestMap, which sends a MapBean through @RpcBody. The last
 * parameter of every method is an unannotated callback whose type argument gives the response
 * type. Overloads that share a name and path differ only in the parameters they declare.
 */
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

    /**
     * Paged keyword search with four query keys; the result reaches the callback as a
     * SearchResultBean.
     */
    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchRequest(
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            @RpcParam(name = "keyword")String keyword,
            RpcServiceCallbackAdapter<SearchResultBean> serviceCallback);

    /**
     * Doctor search with sixteen query keys; the result is a List of NoteBean.DoctorSearchsBean.
     * minServicePrice is a primitive double, so callers must always pass a number and cannot pass
     * null.
     */
    @RpcApi(path = "/yb-api/doctor/search/list",https = true)
    void doSearchRequest(
            @RpcParam(name = "sickId")String sickId,
            @RpcParam(name = "keyword")String keyword,
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "area")String area,
            @RpcParam(name = "clinicLevel")String clinicLevel,
            @RpcParam(name = "sortType")Integer sortType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            @RpcParam(name = "recoveryPlanType")Integer recoveryPlanType,
            @RpcParam(name = "doctorLabel")String doctorLabel,
            @RpcParam(name = "drType")String drType,
            @RpcParam(name = "serviceClasses")String serviceClasses,
            @RpcParam(name = "doctorIds")String doctorIds,
            @RpcParam(name = "minServicePrice")double minServicePrice,
            @RpcParam(name = "deptname")String deptname,
            @RpcParam(name = "hospitalClass")Integer hospitalClass,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    /**
     * Same path and result as the sixteen-key overload but without deptname and hospitalClass, so
     * callers choose between the two overloads by argument count, fourteen values here against
     * sixteen there.
     */
    @RpcApi(path = "/yb-api/doctor/search/list",https = true)
    void doSearchRequest(
            @RpcParam(name = "sickId")String sickId,
            @RpcParam(name = "keyword")String keyword,
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "area")String area,
            @RpcParam(name = "clinicLevel")String clinicLevel,
            @RpcParam(name = "sortType")Integer sortType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            @RpcParam(name = "recoveryPlanType")Integer recoveryPlanType,
            @RpcParam(name = "doctorLabel")String doctorLabel,
            @RpcParam(name = "drType")String drType,
            @RpcParam(name = "serviceClasses")String serviceClasses,
            @RpcParam(name = "doctorIds")String doctorIds,
            @RpcParam(name = "minServicePrice")double minServicePrice,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    /**
     * Paged search on the search list path whose result is a NoteBean rather than a
     * SearchResultBean; the key order differs from the first overload, with keyword first.
     */
    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchRequest(
            @RpcParam(name = "keyword")String keyword,
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback);


    /**
     * Eleven query keys; openServiceType and loadUserDoctors are boxed types and may be passed as
     * null, while price is a String.
     */
    @RpcApi(path = "/yb-api/search/list",https = true)
    void doSearchHealthPolicyDoctorRequest(
            @RpcParam(name = "keyword")String keyword,
            @RpcParam(name = "area")String area,
            @RpcParam(name = "drType")String drType,
            @RpcParam(name = "clinicLevel")String clinicLevel,
            @RpcParam(name = "price")String price,
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "sortType")Integer sortType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            @RpcParam(name = "openServiceType")Integer openServiceType,
            @RpcParam(name = "loadUserDoctors")Boolean loadUserDoctors,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback);



    /**
     * No query keys; only the callback is declared.
     */
    @RpcApi(path = "/yb-api/doctor/index" ,https = true)
    void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> serviceCallback);


    /**
     * Doctor list query; offline is a primitive boolean and always has a value.
     */
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(
            @RpcParam(name = "content")String content,
            @RpcParam(name = "recoveryPlanId")String recoveryPlanId,
            @RpcParam(name = "offline")boolean offline,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback);

    /**
     * Adds drType as an Integer to the five-key overload on the same path, with the same list
     * result type.
     */
    @RpcApi(path = "/yb-api/doctor/list", https = true)
    void doSearchDoctorForPlan(
            @RpcParam(name = "content")String content,
            @RpcParam(name = "recoveryPlanId")String recoveryPlanId,
            @RpcParam(name = "offline")boolean offline,
            @RpcParam(name = "drType")Integer drType,
            @RpcParam(name = "pageNo")Integer pageNo,
            @RpcParam(name = "pageSize")Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback
    );

    /**
     * Looks up associated input words for a keyword and searchType on their own path; the result
     * is an InputWordBean.
     */
    @RpcApi(path = "/yb-api/search/associating_input_word",https = true)
    void doSearchInputWordRequest(
            @RpcParam(name = "searchType")Integer searchType,
            @RpcParam(name = "keyword")String keyword,
            RpcServiceCallbackAdapter<InputWordBean> serviceCallback);

    @RpcApi(path = "/yb-api/search/list",https = true)
    void doTestMap(@RpcBody MapBean mapBean, RpcServiceCallbackAdapter<String> serviceCallback);

}
