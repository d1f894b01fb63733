/*
 * Declares a GET list query and a POST call whose single @RpcBody string is sent as the request
 * body instead of as a named parameter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

@Rpc
public interface DiseaseSelfTestApi {

    @RpcApi(path = "/yb-api/disease_self_test/list", https = true)
    void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback);

    @RpcApi(path = "/yb-api/disease_self_test/user", https = true, method = MethodType.POST)
    void doPostDiseaseSelfTestResult(@RpcBody String body, RpcServiceCallbackAdapter<String> callback);


}
