package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public interface DiseaseSelfTestApi {

    @RpcApi(path = "/yb-api/disease_self_test/list", https = true)
    void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback);

    @RpcApi(path = "/yb-api/disease_self_test/user", https = true, method = 768)
    void doPostDiseaseSelfTestResult(@RpcBody String body, RpcServiceCallbackAdapter<String> callback);


}
