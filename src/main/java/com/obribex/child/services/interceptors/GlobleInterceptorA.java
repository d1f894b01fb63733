/*
 * Implements the RPC request interceptor as a no-op, where onPreExecute always returns false and
 * onPostExecute is empty.
 */
package com.obribex.child.services.interceptors;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class GlobleInterceptorA implements RpcRequestInterceptor {

    @Override
    public void onPostExecute() {

    }

    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        return false;
    }
}
