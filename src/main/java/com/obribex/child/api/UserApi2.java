package com.obribex.child.api;

import com.obribex.child.ui.entity.EBUser;
import com.obribex.commons.api.Interceptor.LoginInterceptor;
import com.obribex.commons.api.Interceptor.SignInterceptor;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;

/**
 * 多个拦截器
 */
@Rpc
public interface UserApi2 {


    // 用户登录
    @RpcApi(path = "/yb-api/security/api", https = true, connectTimeout = 35000, readTimeout = 35000, writeTimeout = 35000, method = MethodType.POST)
    @RpcInterceptors(value = {@RpcInterceptor(value = LoginInterceptor.class), @RpcInterceptor(value = SignInterceptor.class)})
    void login(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "password") String password, RpcServiceCallback<EBUser> rpcServiceCallbackAdapter);

}
