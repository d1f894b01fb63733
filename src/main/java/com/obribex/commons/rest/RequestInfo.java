package com.obribex.commons.rest;

import java.util.Map;

/**
 * One REST call as the interceptors see it before it is sent.
 */
public class RequestInfo {
    public String requestUrl;

    /**
     * "GET", "POST", "PUT" or "DELETE".
     */
    public String method;

    public boolean https;

    /**
     * Milliseconds; 0 keeps the client's own.
     */
    public long timeout;

    public Map<String, Object> parameters;

    /**
     * Sent as JSON in place of the parameters when not null.
     */
    public Object body;

    public Map<String, String> heads;
}
