/*
 * Implements the RPC request interceptor with empty hooks: onPreExecute ignores the request and
 * always returns false, and onPostExecute does nothing.
 */
package com.obribex.child.services.interceptors;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class MyCustomInterceptor implements RpcRequestInterceptor {

    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {

        return false;
    }

    @Override
    public void onPostExecute() {

    }
}
