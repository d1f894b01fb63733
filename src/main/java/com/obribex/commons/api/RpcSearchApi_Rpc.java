/*
 * Sends search and doctor-list queries over the thunder RPC client, with one public method for
 * each search overload. Each public method first calls its own private builder, which returns a
 * new RequestInfo holding a fixed path, GET and https. The method then copies its arguments into a
 * HashMap under fixed key names and attaches it. Finally it hands the request, the caller's typed
 * callback and the object given to the constructor to a new RpcClientImpl. The methods share no
 * state except that object, so they can be called in any order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcSearchApi_Rpc implements RpcSearchApi
{

    /**
     * Passed unchanged as the third argument of every execute call; it is set once by the
     * constructor and never read or changed anywhere else in this class.
     */
    private final Object object;

    /**
     * No null check is made, so a null object reaches every execute call as null.
     */
    public RpcSearchApi_Rpc(Object object)
    {
        this.object = object;
    }

    /**
     * A new RequestInfo is built on each call, so the parameters a caller attaches afterwards
     * never carry over to another request. The builders in this class differ only in requestUrl:
     * the five doSearchRequest and doSearchHealthPolicyDoctorRequest builders use the search list
     * path, doSearchIndex uses the doctor index path, and both doSearchDoctorForPlan builders use
     * the doctor list path.
     */
    private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_205()
    {
        RequestInfo requestInfo = new RequestInfo();

        // Only a path starting with a slash is set; nothing in this class supplies a host, so the
        // client must join the path to one.
        requestInfo.requestUrl = "/yb-api/search/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        // The same value, 20000, is used for the connection, read and write timeouts in every
        // builder in this class.
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Paged search whose result reaches the callback as a SearchResultBean; the four arguments
     * become four query keys.
     */
    @Override
    public final void doSearchRequest(
            Integer searchType,
            Integer pageNo,
            Integer pageSize,
            String keyword,
            RpcServiceCallbackAdapter<SearchResultBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchRequest_205();

        // HashMap keeps no insertion order and accepts null values, so a null argument is stored
        // as a key with a null value rather than being left out. What is sent for such a key is
        // decided inside RpcClientImpl.
        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("searchType", searchType);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        parameters$$.put("keyword", keyword);
        // The map is attached after the builder returns, so the builder never sees any caller
        // values.
        info$$.parameters = parameters$$;

        // A client is created for each call and not kept, so no client object is shared between
        // calls made through this class.
        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_206()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/search/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Unpaged variant: only keyword and searchType are put, so the map holds two entries and no
     * pageNo or pageSize key is sent.
     */
    @Override
    public final void doSearchRequest(
            String keyword,
            Integer searchType,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchRequest_206();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("keyword", keyword);
        parameters$$.put("searchType", searchType);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_207()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/search/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Same path and NoteBean result as the two-value overload; pageNo and pageSize are added. For
     * example, ("a", 1, 2, 10) gives the map {keyword=a, searchType=1, pageNo=2, pageSize=10}.
     */
    @Override
    public final void doSearchRequest(
            String keyword,
            Integer searchType,
            Integer pageNo,
            Integer pageSize,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchRequest_207();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("keyword", keyword);
        parameters$$.put("searchType", searchType);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_208()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/search/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * The longest overload: eleven values become eleven keys on the search list path, and the
     * result reaches the callback as a NoteBean. drType is a String here but an Integer in the
     * second doSearchDoctorForPlan.
     */
    @Override
    public final void doSearchRequest(
            String sickId,
            String keyword,
            Integer searchType,
            String area,
            String clinicLevel,
            Integer sortType,
            Integer pageNo,
            Integer pageSize,
            Integer recoveryPlanType,
            String doctorLabel,
            String drType,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchRequest_208();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("sickId", sickId);
        parameters$$.put("keyword", keyword);
        parameters$$.put("searchType", searchType);
        parameters$$.put("area", area);
        parameters$$.put("clinicLevel", clinicLevel);
        parameters$$.put("sortType", sortType);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        parameters$$.put("recoveryPlanType", recoveryPlanType);
        parameters$$.put("doctorLabel", doctorLabel);
        parameters$$.put("drType", drType);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchHealthPolicyDoctorRequest_209()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/search/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Nine keys on the same search list path as doSearchRequest; price goes through as a String
     * and is not converted to a number.
     */
    @Override
    public final void doSearchHealthPolicyDoctorRequest(
            String keyword,
            String area,
            String drType,
            String clinicLevel,
            String price,
            Integer searchType,
            Integer sortType,
            Integer pageNo,
            Integer pageSize,
            RpcServiceCallbackAdapter<NoteBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchHealthPolicyDoctorRequest_209();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("keyword", keyword);
        parameters$$.put("area", area);
        parameters$$.put("drType", drType);
        parameters$$.put("clinicLevel", clinicLevel);
        parameters$$.put("price", price);
        parameters$$.put("searchType", searchType);
        parameters$$.put("sortType", sortType);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchIndex_210()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/doctor/index";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Takes only the callback; the request carries no caller values and uses the doctor index
     * path.
     */
    @Override
    public final void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchIndex_210();

        // An empty map is attached rather than none, so parameters is not left unset when execute
        // runs.
        Map<String, Object> parameters$$ = new HashMap();
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchDoctorForPlan_211()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/doctor/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Doctor-list query with five keys; the result is a List of NoteBean.DoctorSearchsBean.
     */
    @Override
    public final void doSearchDoctorForPlan(
            String content,
            String recoveryPlanId,
            boolean offline,
            Integer pageNo,
            Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchDoctorForPlan_211();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("content", content);
        parameters$$.put("recoveryPlanId", recoveryPlanId);
        // put boxes the primitive boolean to a Boolean, so this key always has a true or false
        // value, while the Integer and String keys may hold null.
        parameters$$.put("offline", offline);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doSearchDoctorForPlan_212()
    {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/doctor/list";

        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }

    /**
     * Same as the five-value overload with one more key, drType, passed as an Integer; for
     * example, passing 3 adds drType=3, so the map holds six entries.
     */
    @Override
    public final void doSearchDoctorForPlan(
            String content,
            String recoveryPlanId,
            boolean offline,
            Integer drType,
            Integer pageNo,
            Integer pageSize,
            RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> serviceCallback
    )
    {
        RequestInfo info$$ = buildRequestInfoMethodName$$doSearchDoctorForPlan_212();

        Map<String, Object> parameters$$ = new HashMap();
        parameters$$.put("content", content);
        parameters$$.put("recoveryPlanId", recoveryPlanId);
        parameters$$.put("offline", offline);
        parameters$$.put("drType", drType);
        parameters$$.put("pageNo", pageNo);
        parameters$$.put("pageSize", pageSize);
        info$$.parameters = parameters$$;

        RpcClientImpl clientImpl$$ = new RpcClientImpl();
        clientImpl$$.execute(info$$, serviceCallback, object);
    }

}
