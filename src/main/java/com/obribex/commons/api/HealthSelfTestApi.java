/*
 * Declares the two disease self-test endpoints as annotated methods, which HealthSelfTestApi_Rpc
 * implements with the same paths and https flag. The list call names no method and is built as GET
 * there, while the result call posts its bean as the body.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.HealthTestListResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

@Rpc
public interface HealthSelfTestApi
{
    @RpcApi(path = "/yb-api/disease_self_test/list", https = true)
    void doGetDiseaseSelftTestList(RpcServiceCallbackAdapter<HealthTestListResponseBean> serviceCallback);

    @RpcApi(path = "/yb-api/disease_self_test/user", https = true, method = MethodType.POST)
    void doPostHealthSelfTestResultRequest(@RpcBody HealthSelfTestResultBean request, RpcServiceCallbackAdapter<UserHealthTestResponseBean> serviceCallback);
}
