/*
 * Implements the single statistics call by sending an AppActionEventRequest as the request body to
 * the ui_action_records path, with an empty query map, through a new RpcClientImpl together with
 * the constructor's object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.AppActionEventRequest;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class StatisticApi_Rpc implements StatisticApi {
    private final Object object;

    public StatisticApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildAppActionEventRequestInfo() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/statistics/ui_action_records";
        // Must equal method = MethodType.PUT on doPutAppActionEventRequest. The other routes shown
        // use GET or POST.
        info.methodType = MethodType.PUT;
        info.https = true;

        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    final public void doPutAppActionEventRequest(AppActionEventRequest request, RpcServiceCallbackAdapter<String> rpcServiceCallback) {
        final RequestInfo info = buildAppActionEventRequestInfo();
        // Empty because the interface marks the only data argument @RpcBody, so nothing goes into
        // the query.
        final HashMap<String, Object> map = new HashMap<String, Object>();
        // The request object is attached as it is; how it is serialised is left to RpcClientImpl.
        info.bodyParameter = request;
        info.parameters = map;
        new RpcClientImpl<String>().execute(info, rpcServiceCallback, object);
    }
}
