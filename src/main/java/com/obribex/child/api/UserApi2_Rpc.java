/*
 * Implements UserApi2.login. The builder creates a POST request to the security path with 35000
 * timeouts and attaches a new LoginInterceptor and a new SignInterceptor. login then puts mobile
 * and password into the parameter map. A new RpcClientImpl executes the request with the
 * RpcServiceCallback and the object stored at construction.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.EBUser;
import com.obribex.commons.api.Interceptor.LoginInterceptor;
import com.obribex.commons.api.Interceptor.SignInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class UserApi2_Rpc implements UserApi2 {
    /**
     * Forwarded as the third argument to execute; it has no other use in this class.
     */
    private final Object object;

    public UserApi2_Rpc(Object object) {
        this.object = object;
    }

    //login
    private final RequestInfo buildRequestInfoMethodName$$login_0() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/security/api";
        // POST and the 35000 timeouts mirror method and connectTimeout, readTimeout, writeTimeout
        // on UserApi2.login.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 35000L;
        requestInfo.readTimeout = 35000L;
        requestInfo.writeTimeout = 35000L;
        // The list keeps the order of the @RpcInterceptors annotation, LoginInterceptor first and
        // SignInterceptor second. Both are appended to the request's own interceptor list, and new
        // instances are created on every call.
        List list = new ArrayList();
        list.add(new LoginInterceptor());
        list.add(new SignInterceptor());
        requestInfo.rpcRequestInterceptors.addAll(list);
        return requestInfo;
    }

    @Override
    public final void login(String mobile, String password, RpcServiceCallback<EBUser> rpcServiceCallback) {
        RequestInfo buildRequestInfoMethodName$$login_0 = buildRequestInfoMethodName$$login_0();
        Map hashMap = new HashMap();
        // The credentials go into the parameter map and no bodyParameter is set, even though the
        // method is POST.
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        buildRequestInfoMethodName$$login_0.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$login_0, rpcServiceCallback, this.object);
    }
}
