/*
 * Implements CodeEntryApi. getCodeEntry takes a fresh GET request from its builder and adds the
 * category string as the only parameter. It then hands request, callback and the constructor's
 * object to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.CodeEntryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class CodeEntryApi_Rpc implements CodeEntryApi {
    /**
     * Stored at construction and passed as the third execute argument on every call; nothing else
     * in the class touches it.
     */
    private final Object object;
    public CodeEntryApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * get a list of dicts
     * @param category
     */
    @Override
    public final void getCodeEntry(String category,RpcServiceCallbackAdapter<List<CodeEntryBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getCodeEntry_59();
        Map parameters = new HashMap<>();
        // category is the only key, and a null value is stored as is, since HashMap permits null
        // values.
        parameters.put("category",category);
        requestInfo.parameters = parameters;
        new RpcClientImpl<List<CodeEntryBean>>().execute(requestInfo, callback,object);
    }

    /**
     * 构造getCodeEntry请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$getCodeEntry_59(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/code_entry";
        // Uses the same GET method type and 20000 timeouts as the other list and detail queries in
        // these files.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
