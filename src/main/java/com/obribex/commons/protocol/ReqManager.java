/*
 * Turns a ReqEnum and its RequestParams into a call on one shared OkHttp client. The response is
 * checked for status 200, the envelope is parsed with fastjson, and the data is converted to the
 * type found from the callback. Every outcome reaches the callback through the main-looper
 * Handler, including a request that cannot be built. Server host, port and scheme are static
 * fields read while each request is built, so a change affects later requests but not ones already
 * queued. loadFile is a separate path: it streams a URL into a file and reports through an xUtils
 * RequestCallBack.
 */
package com.obribex.commons.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.task.TaskManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests of ReqEnum to the API server and hands the answer to a ReqCallBack on the
 * main thread. A request goes to /yb-api/{actionName}: a query is a GET with its parameters in
 * the URL, any other request a POST with a JSON (or, with files, multipart) body. The answer is the envelope {"result":"1","message":..,"data":..};
 * result "1" reads data into the callback's type.
 * <p>
 * The server is the one ConfigManager.setServer names: baseReleaseUrl and baseReleasePort (or
 * baseReleaseSecPort over https), as the server-switch screen sets them.
 */
public class ReqManager {
    private static final String TAG = "ReqManager";
    private static final String PATH_PREFIX = "/yb-api/";
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Passed to onReqFailed when the request cannot be built, the connection fails, or the status
     * is not 200.
     */
    private static final String NET_ERROR = "服务不可用，请重试.";
    /**
     * Passed to onReqFailed when the body cannot be read, is not a JSON object, or its data does
     * not convert to the result type.
     */
    private static final String LOAD_ERROR = "加载失败，请重试.";

    /**
     * The chosen server entry, "label|host|:port|:port" as the server list holds it.
     */
    public static String currentUrl = "";
    /**
     * Host only; baseUrl adds the scheme and the port.
     */
    public static String baseReleaseUrl = "127.0.0.1";
    /**
     * Ports keep the leading colon the server list gives them, e.g. ":8080".
     */
    public static String baseReleasePort = "";
    /**
     * Takes the place of baseReleasePort in baseUrl while httpsEnabled is true.
     */
    public static String baseReleaseSecPort = "";
    public static boolean httpsEnabled = false;

    private static ReqManager instance;
    /**
     * Shared by every request and download, so all of them use this client's connection pool and
     * default timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    /**
     * Bound to the main looper; every ReqCallBack and RequestCallBack call is posted through it,
     * so callbacks may touch the UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ReqManager(Context context) {
        // Keeps the application context where there is one, so the long-lived singleton does not
        // hold on to the first caller's Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the context of the first call is stored; contexts passed later are ignored.
     */
    public static ReqManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReqManager.class) {
                if (instance == null) {
                    instance = new ReqManager(context);
                }
            }
        }
        return instance;
    }

    public <T> void sendRequest(ReqEnum reqEnum, ReqCallBack<T> callBack) {
        // Defaults: empty parameters, no cache, and a cache entry tied to the signed-in user.
        sendRequest(reqEnum, callBack, new RequestParams(), false, true);
    }

    /**
     * @param saveCache keeps the data under the action name, where TaskManager.queryCache finds it
     */
    public <T> void sendRequest(ReqEnum reqEnum, ReqCallBack<T> callBack, boolean saveCache) {
        sendRequest(reqEnum, callBack, new RequestParams(), saveCache, true);
    }

    public <T> void sendRequest(ReqEnum reqEnum, ReqCallBack<T> callBack, RequestParams params) {
        sendRequest(reqEnum, callBack, params, false, true);
    }

    public <T> void sendRequest(ReqEnum reqEnum, ReqCallBack<T> callBack, RequestParams params, boolean saveCache) {
        sendRequest(reqEnum, callBack, params, saveCache, true);
    }

    /**
     * @param isAddToken the cache entry belongs to the signed-in user (TaskManager.saveCacheStr)
     */
    public <T> void sendRequest(final ReqEnum reqEnum, final ReqCallBack<T> callBack, RequestParams params,
                                final boolean saveCache, final boolean isAddToken) {
        // Found once per call: the callback's declared type argument, else reqEnum.resultType.
        final Type resultType = resultType(callBack, reqEnum);
        Request request;
        try {
            // Null params become an empty set so buildRequest can walk its maps. A malformed base
            // URL makes HttpUrl.get throw here, which becomes NET_ERROR instead of a crash.
            request = buildRequest(reqEnum, params != null ? params : new RequestParams());
        } catch (RuntimeException e) {
            Log.e(TAG, reqEnum.actionName, e);
            fail(callBack, NET_ERROR);
            return;
        }
        // From here on the work runs on OkHttp's dispatcher threads; only the posted Runnables run
        // on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, reqEnum.actionName, e);
                fail(callBack, NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // Any status other than 200 counts as a network failure, including other 2xx
                    // codes, and the body is not read.
                    if (response.code() != 200) {
                        fail(callBack, NET_ERROR);
                        return;
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    Log.e(TAG, reqEnum.actionName, e);
                    fail(callBack, LOAD_ERROR);
                    return;
                } finally {
                    // Closes the response on every path, including the early return above, after
                    // the body has been read into a string.
                    response.close();
                }
                JSONObject envelope;
                try {
                    // A parse exception and a null result are handled the same way below.
                    envelope = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    envelope = null;
                }
                if (envelope == null) {
                    fail(callBack, LOAD_ERROR);
                    return;
                }
                // Read before the result check so the server's message reaches both onReqFailed
                // and onReqSuccess; it may be null.
                final String message = envelope.getString("message");
                // getString turns a numeric 1 into "1" as well, so both forms succeed. Any other
                // value, or a missing result, fails with the server's own message.
                if (!"1".equals(envelope.getString("result"))) {
                    fail(callBack, message);
                    return;
                }
                // getString gives the data as JSON text whether it is an object, an array or a
                // scalar, so convert can parse it again into resultType.
                final String data = envelope.getString("data");
                final Object result;
                try {
                    // E.g. data {"id":5} with resultType User yields a User; with String.class the
                    // text stays unchanged.
                    result = convert(data, resultType);
                } catch (RuntimeException e) {
                    Log.e(TAG, reqEnum.actionName + " data is no " + resultType, e);
                    fail(callBack, LOAD_ERROR);
                    return;
                }
                // The cache is written only after conversion succeeded, so it holds only data that
                // parsed as the expected type. Null data is never cached.
                if (saveCache && data != null) {
                    TaskManager.getInstance(context).saveCacheStr(reqEnum.actionName, data, isAddToken);
                }
                handler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (callBack != null) {
                            // Unchecked cast: the runtime type is whatever convert produced for
                            // resultType.
                            callBack.onReqSuccess((T) result, message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads url into filePath; with resume an existing part of the file is kept and the rest
     * appended.
     */
    public void loadFile(String url, final String filePath, final boolean resume, final RequestCallBack<File> callBack) {
        final File target = new File(filePath);
        Request.Builder builder = new Request.Builder().url(url);
        // Asks for the missing tail, e.g. a 1000-byte partial file sends "bytes=1000-".
        if (resume && target.exists()) {
            builder.header("Range", "bytes=" + target.length() + "-");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer becomes an IOException so it takes the same failure
                        // path as a read error.
                        throw new IOException("response code " + response.code());
                    }
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // Creates missing directories so FileOutputStream can open the target.
                        parent.mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    // Appends only when resume was asked for and the server answered 206. A 200
                    // carries the whole file, so the target is overwritten from the start, e.g.
                    // when the server ignores Range.
                    OutputStream out = new FileOutputStream(target, resume && response.code() == 206);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // Closes the file even when reading fails; the network stream is released
                        // by response.close below.
                        out.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Called only after the file is closed, so the file is complete on
                            // disk when the callback sees it.
                            callBack.onSuccess(new ResponseInfo<File>(target));
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The URL of the server the settings name, e.g. http://127.0.0.1:8080.
     */
    static String baseUrl() {
        // httpsEnabled is read once so the scheme and the port agree even if the flag changes
        // during the call.
        boolean https = httpsEnabled;
        String port = (https ? baseReleaseSecPort : baseReleasePort);
        port = port == null ? "" : port.replace(":", "");
        return (https ? "https://" : "http://") + baseReleaseUrl + (TextUtils.isEmpty(port) ? "" : ":" + port);
    }

    private Request buildRequest(ReqEnum reqEnum, RequestParams params) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + PATH_PREFIX + reqEnum.actionName).newBuilder();
        // Query-string parameters go into the URL for both GET and POST; entries with null values
        // are dropped.
        for (Map.Entry<String, String> entry : params.getQueryStringParams().entrySet()) {
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder();
        if (isRead(reqEnum)) {
            for (Map.Entry<String, Object> entry : params.getRequestParams().entrySet()) {
                if (entry.getValue() != null) {
                    // Non-scalar values are sent as JSON text through text().
                    url.addQueryParameter(entry.getKey(), text(entry.getValue()));
                }
            }
            builder.url(url.build()).get();
        } else {
            builder.url(url.build()).post(body(params));
        }
        // These headers go on every request; accessToken is added only when one is stored.
        builder.header("clientKey", ConfigManager.getClientKey());
        builder.header("deviceKey", "Android");
        builder.header("actionName", reqEnum.actionName);
        String accessToken = SettingUtil.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("accessToken", accessToken);
        }
        // header() replaces a header of the same name, so caller headers added last override the
        // fixed ones above.
        for (Map.Entry<String, String> entry : params.getHeaders().entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * A query (an action named query... or get...) reads: its parameters go into the URL of a GET.
     * Any other request writes with a POST.
     */
    private static boolean isRead(ReqEnum reqEnum) {
        // E.g. queryOrders and getUser are sent as GET, saveUser as POST. The prefix test is
        // case-sensitive.
        return reqEnum.actionName.startsWith("query") || reqEnum.actionName.startsWith("get");
    }

    /**
     * File parts make a multipart body (with the other parameters as text parts); else the
     * caller's own string or the request parameters as a JSON object.
     */
    private static RequestBody body(RequestParams params) {
        // A raw string set by the caller wins over the parameter map. Otherwise the map is
        // serialized, e.g. {"id":5}; an empty map gives {}.
        if (params.getBodyParams().isEmpty()) {
            return RequestBody.create(MEDIA_TYPE_JSON, params.getStringParams() != null
                    ? params.getStringParams() : JSON.toJSONString(params.getRequestParams()));
        }
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.getBodyParams().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // The part's filename is the file's own name, and its bytes are read from disk
                // while the body is written.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else if (value != null) {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        // Request parameters follow the body parameters, so a name used in both maps produces two
        // parts.
        for (Map.Entry<String, Object> entry : params.getRequestParams().entrySet()) {
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), text(entry.getValue()));
            }
        }
        return multipart.build();
    }

    private static String text(Object value) {
        // E.g. 5 gives "5" and "a" stays a without quotes, while a list [1,2] goes through JSON
        // and gives "[1,2]".
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }

    /**
     * A null callback is allowed; the failure is then dropped on the main thread.
     */
    private void fail(final ReqCallBack<?> callBack, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(message);
                }
            }
        });
    }

    private static Object convert(String data, Type type) {
        // The Void marker succeeds with a fresh instance whatever the data is, including null.
        if (type == ReqCallBack.Void.class) {
            return new ReqCallBack.Void();
        }
        // Null data stays null; String and Object callbacks get the raw JSON text.
        if (data == null || type == null || type == String.class || type == Object.class) {
            return data;
        }
        // Parses with the full generic Type, so a List of User keeps its element type.
        return JSON.parseObject(data, type);
    }

    /**
     * The type the callback names (new ReqCallBack&lt;X&gt;() {...}), or for a raw callback the
     * one its request gives.
     */
    static Type resultType(ReqCallBack<?> callBack, ReqEnum reqEnum) {
        if (callBack != null) {
            // Walks up superclasses because the ReqCallBack type argument may be declared by a
            // parent of the callback's class. Only interfaces declared directly at each level are
            // checked.
            for (Class<?> clazz = callBack.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Type type : clazz.getGenericInterfaces()) {
                    if (type instanceof ParameterizedType
                            && ((ParameterizedType) type).getRawType() == ReqCallBack.class) {
                        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                        // A type variable, e.g. from a class that implements ReqCallBack of its
                        // own T, is skipped and the lookup falls back to the request's type.
                        if (argument instanceof Class || argument instanceof ParameterizedType) {
                            return argument;
                        }
                    }
                }
            }
        }
        // Also used when the callback is null.
        return reqEnum.resultType;
    }
}
