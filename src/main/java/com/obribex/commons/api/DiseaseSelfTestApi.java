package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public interface DiseaseSelfTestApi {

    @RpcApi(a = "/yb-api/disease_self_test/list", e = true)
    void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback);

    @RpcApi(a = "/yb-api/disease_self_test/user", e = true, f = 768)
    void doPostDiseaseSelfTestResult(@RpcBody String body, RpcServiceCallbackAdapter<String> callback);


}
