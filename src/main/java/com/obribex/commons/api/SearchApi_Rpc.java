/*
 * Carries out the search calls of SearchApi by turning each one into a RequestInfo and handing it
 * to a fresh RpcClientImpl. Every public method works in two steps. A private builder fills a new
 * RequestInfo with the path, GET, HTTPS and 20000 for each of the three timeouts. The method then
 * puts its query arguments, if any, into a HashMap under their wire names, sets that map as
 * info.parameters, and calls execute with the caller's callback and the object held since
 * construction. Apart from that object, no state is shared between calls.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.MapBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class SearchApi_Rpc implements SearchApi{
	/**
	 * Passed unchanged as the third argument of every execute call in this class; it is set once
	 * in the constructor and not otherwise read.
	 */
	private final Object object;
	public SearchApi_Rpc(Object object){
        this.object = object;
    }
	/**
	 * Builds a new RequestInfo on each call, so parameters or a body set for one request never end
	 * up on another; the path is the input-word association route.
	 */
	private final RequestInfo buildSearchInputWordRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/search/associating_input_word";
        // Every route in this class uses GET. Routes whose interface annotation sets method (POST
        // or PUT in the other APIs) put that value here instead, so keep this in step with the
        // annotation.
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchInputWordRequest(Integer searchType,String keyword,RpcServiceCallbackAdapter<InputWordBean> rpcServiceCallback) {
	    final RequestInfo info = buildSearchInputWordRequestInfo();
	    // HashMap keeps no insertion order, so the order of the put calls below does not fix the
	    // order in which parameters are sent; only the key strings matter.
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("searchType", searchType);
		map.put("keyword", keyword);
		info.parameters = map;
		new RpcClientImpl<InputWordBean>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildSearchListRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchRequest(Integer searchType,Integer pageNo,Integer pageSize,String keyword,RpcServiceCallbackAdapter<SearchResultBean> rpcServiceCallback) {
	    final RequestInfo info = buildSearchListRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("searchType", searchType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("keyword", keyword);
		info.parameters = map;
		new RpcClientImpl<SearchResultBean>().execute(info, rpcServiceCallback,object);
	}
	/**
	 * Holds the same settings as buildSearchListRequestInfo but is a separate method, so editing
	 * one builder does not change the other overload's request.
	 */
	private final RequestInfo buildNoteSearchListRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchRequest(String keyword,Integer searchType,Integer pageNo,Integer pageSize,RpcServiceCallbackAdapter<NoteBean> rpcServiceCallback) {
	    final RequestInfo info = buildNoteSearchListRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("keyword", keyword);
		map.put("searchType", searchType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		info.parameters = map;
		new RpcClientImpl<NoteBean>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildDoctorSearchListRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchRequest(String sickId,String keyword,Integer searchType,String area,String clinicLevel,Integer sortType,Integer pageNo,Integer pageSize,Integer recoveryPlanType,String doctorLabel,String drType,String serviceClasses,String doctorIds,double minServicePrice,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallback) {
	    final RequestInfo info = buildDoctorSearchListRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("sickId", sickId);
		map.put("keyword", keyword);
		map.put("searchType", searchType);
		map.put("area", area);
		map.put("clinicLevel", clinicLevel);
		map.put("sortType", sortType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("recoveryPlanType", recoveryPlanType);
		map.put("doctorLabel", doctorLabel);
		map.put("drType", drType);
		map.put("serviceClasses", serviceClasses);
		map.put("doctorIds", doctorIds);
		map.put("minServicePrice", minServicePrice);
		info.parameters = map;
		new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildDoctorSearchWithDeptListRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchRequest(String sickId,String keyword,Integer searchType,String area,String clinicLevel,Integer sortType,Integer pageNo,Integer pageSize,Integer recoveryPlanType,String doctorLabel,String drType,String serviceClasses,String doctorIds,double minServicePrice,String deptname,Integer hospitalClass,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallback) {
	    final RequestInfo info = buildDoctorSearchWithDeptListRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("sickId", sickId);
		map.put("keyword", keyword);
		map.put("searchType", searchType);
		map.put("area", area);
		map.put("clinicLevel", clinicLevel);
		map.put("sortType", sortType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("recoveryPlanType", recoveryPlanType);
		map.put("doctorLabel", doctorLabel);
		map.put("drType", drType);
		map.put("serviceClasses", serviceClasses);
		map.put("doctorIds", doctorIds);
		map.put("minServicePrice", minServicePrice);
		map.put("deptname", deptname);
		map.put("hospitalClass", hospitalClass);
		info.parameters = map;
		new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().execute(info, rpcServiceCallback,object);
	}
	/**
	 * Uses the general search list path, the same one as the keyword and note searches, so this
	 * call differs from them only in the parameters it sends.
	 */
	private final RequestInfo buildSearchHealthPolicyDoctorRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchHealthPolicyDoctorRequest(String keyword,String area,String drType,String clinicLevel,String price,Integer searchType,Integer sortType,Integer pageNo,Integer pageSize,Integer openServiceType,Boolean loadUserDoctors,RpcServiceCallbackAdapter<NoteBean> rpcServiceCallback) {
	    final RequestInfo info = buildSearchHealthPolicyDoctorRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("keyword", keyword);
		map.put("area", area);
		map.put("drType", drType);
		map.put("clinicLevel", clinicLevel);
		map.put("price", price);
		map.put("searchType", searchType);
		map.put("sortType", sortType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("openServiceType", openServiceType);
		map.put("loadUserDoctors", loadUserDoctors);
		info.parameters = map;
		new RpcClientImpl<NoteBean>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildSearchIndexRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/index";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> rpcServiceCallback) {
	    final RequestInfo info = buildSearchIndexRequestInfo();
	    // Empty because the index route takes no arguments; it is still assigned, as in every
	    // other method here.
	    final HashMap<String, Object> map = new HashMap<String, Object>();
		info.parameters = map;
		new RpcClientImpl<DoctorIndexBean>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildTestMapRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/search/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doTestMap(MapBean bodyParameter,RpcServiceCallbackAdapter<String> rpcServiceCallback) {
	    final RequestInfo info = buildTestMapRequestInfo();
	    final HashMap<String, Object> map = new HashMap<String, Object>();
		// The MapBean is attached as bodyParameter instead of being spread into the query map,
		// which stays empty; the callback is typed for a String result.
		info.bodyParameter = bodyParameter;
		info.parameters = map;
		new RpcClientImpl<String>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildSearchDoctorForPlanRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchDoctorForPlan(String content,String recoveryPlanId,boolean offline,Integer pageNo,Integer pageSize,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallback) {
	    final RequestInfo info = buildSearchDoctorForPlanRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		map.put("recoveryPlanId", recoveryPlanId);
		map.put("offline", offline);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		info.parameters = map;
		new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildSearchDoctorForPlanWithDrTypeRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/list";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doSearchDoctorForPlan(String content,String recoveryPlanId,boolean offline,Integer drType,Integer pageNo,Integer pageSize,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> rpcServiceCallback) {
	    final RequestInfo info = buildSearchDoctorForPlanWithDrTypeRequestInfo();
	    final Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		map.put("recoveryPlanId", recoveryPlanId);
		map.put("offline", offline);
		map.put("drType", drType);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		info.parameters = map;
		new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().execute(info, rpcServiceCallback,object);
	}
}
