/*
 * Contract for a blocking HTTP client: callers run each do-method off the main thread and read the
 * result from the returned RestResponse. Every verb has a map form for name–value parameters and
 * an object form for a request object. The set methods return a client, so settings can be
 * chained.
 */
package com.obribex.commons.rest;

import java.io.File;
import java.util.Map;

/**
 * Sends one REST request and waits for its answer, as a RestResponse made by
 * RestClientManager.resultGenerator. The caller's CallerContext gets a hook that cancels it.
 */
public interface RestClient {
    RestClient setClientCache(String cacheDir, long size);

    /**
     * Milliseconds, the value RestClientManager passes from RequestInfo.timeout, applied alike to
     * connect, read and write.
     */
    RestClient setConnectTimeout(long timeout);

    RestClient setWriteTimeout(long timeout);

    RestClient setReadTimeout(long timeout);

    RestResponse doGet(String url, Map<String, Object> queryParam, Map<String, String> header, CallerContext callerContext);

    RestResponse doGet(String url, Object restRequest, Map<String, String> header, CallerContext callerContext);

    RestResponse doPost(String url, Map<String, Object> content, Map<String, String> header, CallerContext callerContext);

    RestResponse doPost(String url, Object restRequest, Map<String, String> header, CallerContext callerContext);

    /**
     * Sends a single file as the body of a POST.
     */
    RestResponse doPostFile(String url, File file, Map<String, String> header, CallerContext callerContext);

    RestResponse doPut(String url, Map<String, Object> content, Map<String, String> header, CallerContext callerContext);

    RestResponse doPut(String url, Object restRequest, Map<String, String> header, CallerContext callerContext);

    RestResponse doDelete(String url, Map<String, Object> queryParam, Map<String, String> header, CallerContext callerContext);

    RestResponse doDelete(String url, Object restRequest, Map<String, String> header, CallerContext callerContext);
}
