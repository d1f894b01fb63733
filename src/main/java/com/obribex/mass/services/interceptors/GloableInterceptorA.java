/*
 * Request interceptor that returns false from the pre-execute hook for every request without
 * reading it, and logs a debug line after execution.
 */
package com.obribex.mass.services.interceptors;

import android.util.Log;

import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

public class GloableInterceptorA implements RequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        return false;
    }

    @Override
    public void onPostExecute() {
        Log.d("ezb.rpc","onPostExecute in GloableInterceptorA");
    }
}
