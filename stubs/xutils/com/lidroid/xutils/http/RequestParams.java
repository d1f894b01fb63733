/*
 * Stands in for xUtils 2's com.lidroid.xutils.http.RequestParams (not served): a small working
 * replacement written from the app's callers. It keeps every parameter a request is built with,
 * in the order given, for the sender (commons.protocol.ReqManager) to read back.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> queryStringParams = new LinkedHashMap<String, String>();
    private final Map<String, Object> requestParams = new LinkedHashMap<String, Object>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
    private String stringParams;

    /** A request header. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** A parameter of the URL's query string. */
    public void addQueryStringParameter(String name, String value) {
        queryStringParams.put(name, value);
    }

    /** A field of the request's JSON body (a String, number, array, list or bean). */
    public void addRequestParameter(String name, Object value) {
        requestParams.put(name, value);
    }

    /** A text part of a multipart body. */
    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    /** A file part of a multipart body. */
    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    /** The whole body as a string (JSON made by the caller); it takes the place of the fields. */
    public void setStringParams(String stringParams) {
        this.stringParams = stringParams;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getQueryStringParams() {
        return Collections.unmodifiableMap(queryStringParams);
    }

    public Map<String, Object> getRequestParams() {
        return Collections.unmodifiableMap(requestParams);
    }

    /** The multipart parts: String or File values. */
    public Map<String, Object> getBodyParams() {
        return Collections.unmodifiableMap(bodyParams);
    }

    public String getStringParams() {
        return stringParams;
    }
}
