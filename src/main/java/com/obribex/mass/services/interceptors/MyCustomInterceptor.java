/*
 * Request interceptor that addUser names; its pre-execute hook returns false and its post-execute
 * hook does nothing.
 */
package com.obribex.mass.services.interceptors;

import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

public class MyCustomInterceptor implements RequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        return false;
    }

    @Override
    public void onPostExecute() {

    }
}
