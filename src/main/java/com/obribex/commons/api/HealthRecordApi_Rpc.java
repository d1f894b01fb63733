/*
 * Turns each HealthRecordApi call into a request handed to thunder's RpcClientImpl. Each public
 * method first calls its own private builder, which returns a new RequestInfo holding the path,
 * the verb, the https flag and three 20_000L timeouts. The method then attaches a parameter map
 * and, for the two command calls, a body. It passes the result, the caller's callback and the
 * object field to a fresh RpcClientImpl. Nothing is cached between calls, so no call order is
 * needed, and the object given at construction is the only shared state.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.HistoryCaseCommand;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HealthRecordApi_Rpc
        implements HealthRecordApi
{
    /**
     * Set once by the constructor and passed unchanged as the third argument of every execute call
     * in this class. Its role is decided inside RpcClientImpl, and null is not checked here.
     */
    private final Object object;

    public HealthRecordApi_Rpc(final Object object)
    {
        this.object = object;
    }

    /**
     * Returns a new RequestInfo on each call, so parameters or a body added by one request cannot
     * carry over into a later one.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetHealthRecordOptions_122()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_record/options";
        // The verb codes in this file are MethodType.GET, PUT and POST, as the inline
        // notes give.
        requestInfo.methodType = MethodType.GET; // GET
        requestInfo.https = true;
        // Every builder in this class uses the same 20_000L for connect, read and write, so
        // changing one endpoint's timeouts means editing only that endpoint's builder.
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doGetHealthRecordOptions(
            RpcServiceCallbackAdapter<HealthRecordOptionInfo> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetHealthRecordOptions_122();
        // This call takes no arguments but still gets an empty map rather than null, as every
        // method here does before execute.
        Map<String,Object> parameters = new HashMap<>();
        requestInfo.parameters = parameters;
        new RpcClientImpl<HealthRecordOptionInfo>().execute(requestInfo, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetHealthRecordList_123()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_record/list";
        requestInfo.methodType = MethodType.GET; // GET
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doGetHealthRecordList(int pageNo, int pageSize, String diseaseId,
            String userId, RpcServiceCallbackAdapter<HealthRecordInfo> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetHealthRecordList_123();
        Map<String,Object> parameters = new HashMap<>();
        // Each argument is stored under the key name given here. The ints are boxed, and diseaseId
        // and userId go in as given, so a null arrives as a key mapped to null rather than as a
        // missing key, since HashMap accepts null values.
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("diseaseId", diseaseId);
        parameters.put("userId", userId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<HealthRecordInfo>().execute(requestInfo, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutHealthRecordInfo_124()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_record/base_info";
        requestInfo.methodType = MethodType.PUT; // PUT
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doPutHealthRecordInfo(
            HealthInfoCommand healthInfoCommand,
            RpcServiceCallbackAdapter<thunder.network.impl.Void> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutHealthRecordInfo_124();
        Map<String,Object> parameters = new HashMap<>();
        // The command object becomes the body and parameters stays empty. The callback is typed to
        // thunder.network.impl.Void rather than to a data bean.
        requestInfo.bodyParameter = healthInfoCommand;
        requestInfo.parameters = parameters;
        new RpcClientImpl<thunder.network.impl.Void>().execute(requestInfo, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPostHistoryCase_125()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/health_record/ehr";
        requestInfo.methodType = MethodType.POST; // POST
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doPostHistoryCase(HistoryCaseCommand historyCaseCommand,
            RpcServiceCallbackAdapter<thunder.network.impl.Void> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPostHistoryCase_125();
        Map<String,Object> parameters = new HashMap<>();
        // As with the PUT above, the command goes in as the body over an empty parameter map, and
        // the reply is typed thunder.network.impl.Void.
        requestInfo.bodyParameter = historyCaseCommand;
        requestInfo.parameters = parameters;
        new RpcClientImpl<thunder.network.impl.Void>().execute(requestInfo, serviceCallback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doDeleteHistoryCase_126()
    {
        RequestInfo requestInfo = new RequestInfo();
        // Deletion is a POST to its own path, not a separate verb. The record id goes in
        // parameters and the reply is a String.
        requestInfo.requestUrl = "/yb-api/health_record/delete";
        requestInfo.methodType = MethodType.POST; // POST
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20_000L;
        requestInfo.readTimeout = 20_000L;
        requestInfo.writeTimeout = 20_000L;
        return requestInfo;
    }

    @Override
    public final void doDeleteHistoryCase(String electronicHealthRecordId,
            RpcServiceCallbackAdapter<String> serviceCallback)
    {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDeleteHistoryCase_126();
        Map<String,Object> parameters = new HashMap<>();
        // The id goes in as a named parameter, not as a body, unlike the two command calls above;
        // this is the only call here that replies with a String.
        parameters.put("electronicHealthRecordId", electronicHealthRecordId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<String>().execute(requestInfo, serviceCallback, object);
    }
}
