package com.obribex.commons.rest.interceptor;

import com.obribex.commons.rest.RequestInfo;

/**
 * Runs around a REST call: onPreExecute before it is sent (false stops it; no callback is called),
 * onPostExecute on the main thread once its answer is there.
 */
public interface RequestInterceptor {
    boolean onPreExecute(RequestInfo requestInfo);

    void onPostExecute();
}
