/*
 * Implements RpcKnowApi's single call by building a GET RequestInfo for /yb-api/know/recommend,
 * with HTTPS and 20000 for each timeout. It puts pageNo and pageSize into the parameter map, then
 * runs the request on a new RpcClientImpl with the caller's callback and the object passed to the
 * constructor.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class RpcKnowApi_Rpc implements RpcKnowApi {

private final Object object;

public RpcKnowApi_Rpc(final Object object) {
        this.object = object;
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$doKnowRecommendRequest_187() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/know/recommend";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void doKnowRecommendRequest(final Integer pageNo, final Integer pageSize, final RpcServiceCallback<KnowResponseBean> rpcServiceCallback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$doKnowRecommendRequest_187();

final Map<String, Object> params = new HashMap<>();

// Null paging values are put into the map unchanged; this method does not check them before
// execute.
final Integer value1 = pageNo;
        params.put("pageNo", value1);
final Integer value2 = pageSize;
        params.put("pageSize", value2);
        requestInfo.parameters = params;
final RpcClientImpl<KnowResponseBean> client = new RpcClientImpl<>();
        client.execute(requestInfo, rpcServiceCallback,this.object);
        }

        }
