/*
 * Marks a request as a login call by setting its actionName header to Login, creating the header
 * map when needed. HeaderInterceptor skips reqKey and sign for any request whose actionName is
 * already set.
 */
package com.obribex.commons.api.Interceptor;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

/**
 * 登录接口传入actionName = Login
 */

public class LoginInterceptor implements RpcRequestInterceptor {


    @Override
    public boolean onPreExecute(RequestInfo request) {

        if (request != null) {
            Map<String, String> headMap = null;
            if (request.heads == null) {
                request.heads = new HashMap<>();
            }
            headMap = request.heads;
            headMap.put("actionName", "Login");
        }

        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
