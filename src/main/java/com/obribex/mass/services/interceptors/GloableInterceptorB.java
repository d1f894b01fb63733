/*
 * Request interceptor whose pre-execute hook returns false for every request and whose
 * post-execute hook does nothing.
 */
package com.obribex.mass.services.interceptors;

import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

public class GloableInterceptorB implements RequestInterceptor {

    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        return false;
    }

    @Override
    public void onPostExecute() {

    }
}
