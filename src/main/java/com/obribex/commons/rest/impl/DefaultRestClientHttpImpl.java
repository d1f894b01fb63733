/*
 * Implements the REST client on OkHttp. GET, POST, PUT, DELETE and file upload each turn their
 * arguments into a URL, headers and an optional JSON body, then pass through one shared request
 * path. That path installs a cancel hook on the caller's context and runs the call synchronously.
 * It then converts the outcome through the manager's result generator into a success or failure
 * response. Each instance keeps one OkHttpClient holding the cache and timeouts, so the setters
 * affect every later call. POST bodies, PUT and DELETE URLs, response text and exceptions go to a
 * log handler fetched once from the manager.
 */
package com.obribex.commons.rest.impl;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.rest.CallerContext;
import com.obribex.commons.rest.RestClient;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.rest.RestResponse;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Rest api caller
 */
public class DefaultRestClientHttpImpl implements RestClient {
    private final String TAG = DefaultRestClientHttpImpl.class.getSimpleName();
    private static String DefaultCachePath = "/android/app/data/rest/ok/";
    private static final long DefaultCacheSize = 5 * 1024 * 1024; // 5M
    /**
     * Fetched once when the class loads and shared by all instances.
     */
    private static LogHandler mLogHandler = RestClientManager.getLogHandler();

    private final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private final MediaType MEDIA_TYPE_STRING = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Used both as the upload type for files and, compared by type and subtype only, to recognise
     * binary responses in doRequest.
     */
    private final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream;charset=utf-8");

    private String mBaseServiceUrl = null;
    private OkHttpClient mOkHttpClient;

    public DefaultRestClientHttpImpl() {
        mOkHttpClient = new OkHttpClient();
        // Builds the cache from the static path as it stands now, so instances share one directory
        // unless setCachePath was called earlier.
        setClientCache(DefaultCachePath, DefaultCacheSize);//设置客户端缓存
    }

    /**
     * Only the constructor reads this path, so the change affects clients created afterwards, not
     * existing ones.
     */
    public static void setCachePath(String cachePath) {
        DefaultCachePath = cachePath;
    }

    /**
     * 添加客户端缓存
     *
     * @param cacheDir
     * @param size
     * @return
     */
    @Override
    public RestClient setClientCache(String cacheDir, long size) {
        // Replaces any earlier cache; size is a byte limit, e.g. the default 5 * 1024 * 1024 =
        // 5242880.
        Cache cache = new Cache(new File(cacheDir), size);
        mOkHttpClient.setCache(cache);
        return this;
    }

    /**
     * All three timeout setters take milliseconds and return this for chaining.
     */
    @Override
    public RestClient setConnectTimeout(long timeout) {
        mOkHttpClient.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RestClient setWriteTimeout(long timeout) {
        mOkHttpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RestClient setReadTimeout(long timeout) {
        mOkHttpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 1. get url 的 queryString 用map构造
     * 2. response 的结果用 json 的string自己反序列化
     */
    @Override
    public RestResponse doGet(final String url, Map<String, Object> queryParap, Map<String, String> header, CallerContext callerContext) {
        // Example: {a=1, b=null, c="x y"} gives url?a=1&c=x%20y; null values are dropped, and a
        // null or empty map leaves the URL unchanged.
        String queryString = (queryParap == null || queryParap.size() == 0) ? "" : "?" + map2String(queryParap);
        return doGet(url + queryString, header, callerContext);
    }

    /**
     * 1. get url 的 queryString 用json object 构造
     * 2. response 的结果用 json 的string自己反序列化
     */
    @Override
    public RestResponse doGet(final String url, Object restRequest, Map<String, String> header, CallerContext callerContext) {
        // The object is serialized to JSON and appended by this code as an extra path segment,
        // e.g. url + "/{"id":5}"; null adds nothing.
        String xxRestRequest = restRequest != null ? "/" + JSON.toJSONString(restRequest) : "";
        return doGet(url + xxRestRequest, header, callerContext);
    }

    /**
     * 获取url 返回 reponse
     */
    private RestResponse doGet(String url, Map<String, String> header, CallerContext callerContext) {
        // Logs the full URL including any query string.
        Log.i(TAG, url);
        Request request = buildGetRequest(url, header);
        RestResponse restResponse = doRequest(request, callerContext);
        return restResponse;
    }

    /**
     * Shared by both public POST overloads; null content is sent by buildJsonPostRequest as an
     * empty body.
     */
    private RestResponse doPost(String url, String content, Map<String, String> header, CallerContext callerContext) {
        mLogHandler.handler(content, null);

        Request request = buildJsonPostRequest(url, content, header);

        RestResponse restResponse = doRequest(request, callerContext);

        return restResponse;
    }

    @Override
    public RestResponse doPost(String url, Map<String, Object> content, Map<String, String> header, CallerContext callerContext) {
        // A null map becomes null content rather than being serialized.
        return doPost(url, content != null ? JSON.toJSONString(content) : null, header, callerContext);
    }

    @Override
    public RestResponse doPost(String url, Object restRequst, Map<String, String> header, CallerContext callerContext) {
        return doPost(url, JSON.toJSONString(restRequst), header, callerContext);
    }

    @Override
    public RestResponse doPostFile(final String url, File file, Map<String, String> header, CallerContext callerContext) {
        // The file is streamed as application/octet-stream and the request is tagged with its URL;
        // unlike the JSON methods, nothing is logged here.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).post(requestBody).tag(url);
        Request request = buildRequest(requestBuilder, header);
        RestResponse restResponse = doRequest(request, callerContext);

        return restResponse;
    }

    /**
     * Logs only the URL, not the body; null content is sent as an empty JSON body.
     */
    private RestResponse doPut(final String url, String content, Map<String, String> header, CallerContext callerContext) {
        mLogHandler.handler(url, null);

        Request request = buildPutRequest(url, content, header);
        RestResponse restResponse = doRequest(request, callerContext);

        return restResponse;
    }

    @Override
    public RestResponse doPut(String url, Map<String, Object> content, Map<String, String> header, CallerContext callerContext) {
        return doPut(url, content != null ? JSON.toJSONString(content) : null, header, callerContext);
    }

    @Override
    public RestResponse doPut(String url, Object restRequst, Map<String, String> header, CallerContext callerContext) {
        return doPut(url, JSON.toJSONString(restRequst), header, callerContext);
    }

    /**
     * 1. get url 的 queryString 用map构造
     * 2. response 的结果用 json 的string自己反序列化
     */
    @Override
    public RestResponse doDelete(String url, Map<String, Object> queryParam, Map<String, String> header, CallerContext callerContext) {
        // Parameters go into both the query string and a JSON body, so an empty map sends "{}"
        // with no query and a null map sends neither.
        String content = queryParam != null ? JSON.toJSONString(queryParam) : null;
        String queryString = (queryParam == null || queryParam.size() == 0) ? "" : "?" + map2String(queryParam);
        return _doDelete(url + queryString, content, header, callerContext);
    }

    @Override
    public RestResponse doDelete(String url, Object restRequst, Map<String, String> header, CallerContext callerContext) {
        // Unlike the map overload, this sends the object only in the body and leaves the URL
        // unchanged.
        return _doDelete(url, JSON.toJSONString(restRequst), header, callerContext);
    }

    /**
     * 删除方法 根据具体业务情况选择使用
     *
     * @param url
     * @param content
     * @param header
     * @param callerContext
     * @return
     */
    private RestResponse _doDelete(String url, String content, Map<String, String> header, CallerContext callerContext) {
        mLogHandler.handler(url, null);

        Request request = buildDeleteRequest(url, content, header);
        RestResponse restResponse = doRequest(request, callerContext);

        return restResponse;
    }

    /**
     * 发送请求
     */
    private RestResponse doRequest(Request request, CallerContext callerContext) {
        // Every public request method ends here; the request headers are logged before sending.
        Headers header = request.headers();
        Log.i(TAG, header.toString());
        if (request.isHttps()) {
            SSLTrust.configureClient(mOkHttpClient);
        }
        final Call call = mOkHttpClient.newCall(request);
        // Overwrites any hook already on the context, so cancel reaches only the latest request
        // started with it; a null context throws here, before the try block, and the exception
        // reaches the caller.
        callerContext.setCallerHook(new CallerContext.RestCallerHook() {
            @Override
            public void cancel() {
                // Cancels only a call that has begun executing and is not yet cancelled, so
                // cancelling before execute() is reached does nothing.
                if (call != null && call.isExecuted() && !call.isCanceled()) {
                    call.cancel();
                }
            }
        });
        RestResponse restResponse = null;
        try {
            // Blocks the current thread until the response arrives or the call fails; a cancelled
            // or timed-out call ends in the catch block.
            Response response = call.execute();
            // Only 200 counts as success; 201 or 204, for example, become a failed response with
            // code "201" or "204".
            if (response.code() == 200) {
                // 二进制流按字节返回，其余按字符串返回
                MediaType contentType = response.body().contentType();
                // Matches type and subtype only, so application/octet-stream with or without a
                // charset parameter is returned as bytes, which are not logged.
                if (contentType != null && MEDIA_TYPE_STREAM.type().equals(contentType.type())
                        && MEDIA_TYPE_STREAM.subtype().equals(contentType.subtype())) {
                    restResponse = RestClientManager.resultGenerator.createResponse(response.body().bytes(),
                            parserHeader(response));
                } else {
                    String responseBody = response.body().string();
                    mLogHandler.handler(responseBody, null);
                    restResponse = RestClientManager.resultGenerator.createResponse(responseBody, parserHeader(response));
                }

            } else {
                // Closes the unread body so the connection is released before the failure response
                // is built.
                response.body().close();
                restResponse = RestClientManager.resultGenerator.createFailedResponse(String.valueOf(response.code()),
                        "network error. response code is  " + response.code());
            }

        } catch (Exception e) {
            mLogHandler.handler("\"*******************exception*********************\"", null);
            mLogHandler.handler(e.toString(), e);
            mLogHandler.handler("\"*******************exception*********************\"", null);
            // Any exception yields code "-7002" with a fixed retry message; the exception itself
            // is only logged.
            restResponse = RestClientManager.resultGenerator.createFailedResponse("-7002", "网络请求发生异常，请重试.");
        }

        return restResponse;
    }

    private Map<String, List<String>> parserHeader(Response response) {
        // Returns each header name mapped to all its values, or null when there is no response or
        // no headers.
        return response != null && response.headers() != null ? response.headers().toMultimap() : null;
    }

    private Request buildRequest(Request.Builder requestBuilder, Map<String, String> header) {
        if (header != null) {
            // Headers with null values are skipped; addHeader appends, so a name already on the
            // builder is sent twice rather than replaced.
            for (String headerKey : header.keySet()) {
                if (header.get(headerKey) != null) {
                    requestBuilder.addHeader(headerKey, header.get(headerKey));
                }
            }
        }
        return requestBuilder.build();
    }

    /**
     * 构造 Get方法的Request
     *
     * @param url
     * @param headerMap
     * @return
     */
    private Request buildGetRequest(final String url, Map<String, String> headerMap) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        return buildRequest(requestBuilder, headerMap);
    }

    /**
     * 构造 json 的 post 的 Request
     *
     * @param url
     * @param jsonContent
     * @param headerMap
     * @return
     */
    private Request buildJsonPostRequest(final String url, String jsonContent, Map<String, String> headerMap) {
        // Null content becomes an empty JSON body, so the POST always carries a body.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonContent != null ? jsonContent : "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).post(requestBody);
        return buildRequest(requestBuilder, headerMap);
    }

    /**
     * 构造 表单 post 的 Request
     *
     * @param url
     * @param formParams
     * @param headerMap
     * @return
     */
    private Request buildFormPostRequest(final String url, Map<String, Object> formParams, Map<String, String> headerMap) {
        // Each non-null value is JSON-serialized first, so a string value is sent with its
        // surrounding quotes; null values are dropped.
        final FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        if (formParams != null && formParams.size() > 0) {
            for (String key : formParams.keySet()) {
                Object value = formParams.get(key);
                if (value != null) {
                    formBuilder.add(key, JSON.toJSONString(value));
                }

            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).post(formBuilder.build());
        return buildRequest(requestBuilder, headerMap);
    }

    private Request buildPutRequest(final String url, String jsonContent, Map<String, String> headerMap) {
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonContent != null ? jsonContent : "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).put(requestBody);
        return buildRequest(requestBuilder, headerMap);
    }

    private Request buildDeleteRequest(final String url, String jsonContent, Map<String, String> headerMap) {
        // delete(body) lets the DELETE carry the JSON content; null content becomes an empty body.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonContent != null ? jsonContent : "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).delete(requestBody);
        return buildRequest(requestBuilder, headerMap);
    }


    private String map2String(Map<String, Object> maps) {
        if (maps == null || maps.size() == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Order follows the map's own iteration; Uri.encode escapes keys and values, so a
            // space becomes %20.
            for (String key : maps.keySet()) {
                Object v = maps.get(key);
                if (v != null) {
                    builder.append(Uri.encode(key));
                    builder.append("=");
                    builder.append(Uri.encode(String.valueOf(v)));
                    builder.append("&");
                }

            }
            // Removes the trailing '&'; if every value was null nothing was appended and the
            // result is empty, yet callers still add '?' because they test only the map size.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
    }


}
