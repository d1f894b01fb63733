/*
 * Sends a RequestInfo through OkHttp and delivers the answer to an RpcServiceCallback on the
 * Android main thread. execute runs every interceptor's onPreExecute, works out the result type on
 * the calling thread, builds and enqueues the call, and files it under its owner in the shared
 * pendingCalls map. OkHttp's callback turns the HTTP answer into an RpcResponse through
 * RpcClientManager.resultGenerator. deliver then posts to the main thread: there a call no longer
 * filed under its owner is dropped, the interceptors get onPostExecute, and the envelope status
 * and the fastjson conversion decide between onSuccess and onFailed. release and its aliases empty
 * an owner's entry and cancel its calls, and the emptied entry is what keeps their callbacks from
 * running.
 */
package thunder.network.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import thunder.annotations.RpcApi;
import thunder.network.RpcRequestInterceptor;
import thunder.network.RpcServiceCallback;

/**
 * Sends one RequestInfo with OkHttp and hands the answer to the callback on the main thread. The
 * owner (the object an XApi_Rpc client was made for) keeps its calls until they answer or it is
 * released; a released owner's callbacks are never called. T is only what the clients name (the
 * result type or the callback type): the type the data is converted to comes from the callback.
 */
public class RpcClientImpl<T> {
    private static final String TAG = RpcClientImpl.class.getSimpleName();

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The calls that have not reached their callback yet, by owner.
     */
    private static final Map<Object, List<Call>> pendingCalls = new IdentityHashMap<>();

    /**
     * Must run on the thread that called the API interface method, because resultType may walk
     * this thread's stack to find that method. A null callback is allowed: the call still goes out
     * and the interceptors still get onPostExecute.
     */
    public void execute(final RequestInfo requestInfo, final RpcServiceCallback<?> callback, final Object owner) {
        // The request's own interceptors come first and the global ones are appended.
        // onPostExecute later reaches this same copied set, even if the global list changes in
        // between.
        final List<RpcRequestInterceptor> interceptors = new ArrayList<>(requestInfo.rpcRequestInterceptors);
        interceptors.addAll(RpcClientManager.getGlobalInterceptor());
        for (RpcRequestInterceptor interceptor : interceptors) {
            // the answer does not stop the call: the app's own sample interceptors answer false
            interceptor.onPreExecute(requestInfo);
        }
        // Taken before the request is built and enqueued, because the stack fallback in resultType
        // only sees the client's frames here, not on OkHttp's worker thread.
        final Type resultType = resultType(callback, requestInfo);
        final Call call;
        try {
            // newBuilder keeps the shared client's setup and changes only the three timeouts.
            // OkHttp treats a timeout of 0, the default in RequestInfo, as no timeout.
            call = HttpClientManager.getClient().newBuilder()
                    .connectTimeout(requestInfo.connectionTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(requestInfo.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(requestInfo.writeTimeout, TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(buildRequest(requestInfo));
        } catch (RuntimeException e) {
            // A URL that HttpUrl.get rejects, or any other runtime failure while building, lands
            // here. The callback gets the same -7002 status as a network failure, delivered with a
            // null call so no owner check applies.
            RpcClientManager.logHandler.error(TAG, "bad request: " + requestInfo.requestUrl, e);
            deliver(null, owner, interceptors, callback, RpcClientManager.resultGenerator.createStatusResponse("-7002", "网络请求发生异常，请重试."), resultType);
            return;
        }
        // The call is filed before enqueue so that even an immediate answer finds it in the list;
        // otherwise forget would miss the call and the answer would be dropped.
        synchronized (pendingCalls) {
            List<Call> calls = pendingCalls.get(owner);
            if (calls == null) {
                calls = new ArrayList<>();
                pendingCalls.put(owner, calls);
            }
            calls.add(call);
        }
        // OkHttp calls back on its own worker thread, so everything meant for the callback goes
        // through deliver.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and a cancelled call arrive here as -7002. For a
                // call cancelled by release, forget later finds nothing and the callback is
                // skipped.
                RpcClientManager.logHandler.error(TAG, requestInfo.requestUrl, e);
                deliver(call, owner, interceptors, callback, RpcClientManager.resultGenerator.createStatusResponse("-7002", "网络请求发生异常，请重试."), resultType);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RpcResponse rpcResponse;
                try {
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    // Any code but 200, other 2xx codes included, becomes a status response whose
                    // statusCode is the HTTP code, e.g. "404". That is not "1", so it reaches
                    // onFailed.
                    if (response.code() != 200) {
                        rpcResponse = RpcClientManager.resultGenerator.createStatusResponse(String.valueOf(response.code()),
                                "network error. response code is " + response.code());
                    } else if (resultType == RpcResponse.class) {
                        // A callback typed with RpcResponse gets the raw body bytes instead of a
                        // parsed envelope.
                        rpcResponse = RpcClientManager.resultGenerator.createBytesResponse(response.body().bytes(), headers);
                    } else {
                        // Otherwise the body is read as text, logged at info level with the URL,
                        // and parsed as the JSON envelope.
                        String body = response.body().string();
                        RpcClientManager.logHandler.info(TAG, requestInfo.requestUrl + "\n" + body, null);
                        rpcResponse = RpcClientManager.resultGenerator.parseJsonResponse(body, headers);
                    }
                } catch (RuntimeException | IOException e) {
                    // A body that can't be read, or an envelope the generator can't parse, ends as
                    // -7004.
                    RpcClientManager.logHandler.error(TAG, requestInfo.requestUrl, e);
                    rpcResponse = RpcClientManager.resultGenerator.createStatusResponse("-7004", "加载失败，请重试.");
                } finally {
                    // Closed in every case, after the body has been fully read, so the connection
                    // is released.
                    response.close();
                }
                // Runs after finally, so it delivers whichever response the branches above
                // produced.
                deliver(call, owner, interceptors, callback, rpcResponse, resultType);
            }
        });
    }

    /**
     * Calls the callback on the main thread, unless the owner was released meanwhile.
     */
    private static void deliver(final Call call, final Object owner, final List<RpcRequestInterceptor> interceptors,
                                final RpcServiceCallback callback, final RpcResponse response, final Type resultType) {
        // A new Handler on the main looper is made for each answer, so the callback always runs on
        // the main thread, after anything already queued there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // For a real call, forget fails once release has removed the owner's entry, and
                // then neither the interceptors nor the callback hear of the answer.
                if (call != null && !forget(owner, call)) {
                    return;
                }
                // onPostExecute runs before the status check, so interceptors see failures too,
                // and they run even when the callback is null.
                for (RpcRequestInterceptor interceptor : interceptors) {
                    interceptor.onPostExecute();
                }
                if (callback == null) {
                    return;
                }
                // Only statusCode "1" counts as success. A -7002 network status, for example, goes
                // to onFailed with its code and message unchanged.
                if (!"1".equals(response.statusCode)) {
                    callback.onFailed(response.statusCode, response.message);
                    return;
                }
                Object result;
                try {
                    // Data that doesn't fit the result type makes fastjson throw here; it becomes
                    // -7004 instead of an exception on the main thread.
                    result = convert(response, resultType);
                } catch (RuntimeException e) {
                    RpcClientManager.logHandler.error(TAG, "data is no " + resultType, e);
                    callback.onFailed("-7004", "加载失败，请重试.");
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Removes a finished call from its owner's list and reports whether it was still there. The
     * owner's entry goes once its list empties, so the map holds only owners with calls still
     * waiting.
     */
    private static boolean forget(Object owner, Call call) {
        synchronized (pendingCalls) {
            List<Call> calls = pendingCalls.get(owner);
            // A missing list and a missing call both mean the owner was released after this call
            // was filed.
            if (calls == null || !calls.remove(call)) {
                return false;
            }
            if (calls.isEmpty()) {
                pendingCalls.remove(owner);
            }
            return true;
        }
    }

    /**
     * Cancels the owner's pending calls; their callbacks are not called.
     */
    public static void release(Object owner) {
        List<Call> calls;
        // Removing the whole entry under the lock is what stops delivery. The cancels run outside
        // the lock, since they only stop the network work.
        synchronized (pendingCalls) {
            calls = pendingCalls.remove(owner);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    /**
     * Same as release; cancelAll, cancelRequests, unbind and unregister below do the same.
     */
    public static void cancel(Object owner) {
        release(owner);
    }

    public static void cancelAll(Object owner) {
        release(owner);
    }

    public static void cancelRequests(Object owner) {
        release(owner);
    }

    public static void unbind(Object owner) {
        release(owner);
    }

    public static void unregister(Object owner) {
        release(owner);
    }

    /**
     * Builds the OkHttp request on the URL from RpcClientManager.buildUrl. A POST or PUT with a
     * bodyParameter sends it as JSON: a String as it is, anything else through fastjson. Its
     * parameters then go into the query. Without a bodyParameter, the parameters become the form
     * body instead. Entries with null values are skipped everywhere.
     */
    private static Request buildRequest(RequestInfo requestInfo) {
        HttpUrl.Builder url = HttpUrl.get(RpcClientManager.buildUrl(requestInfo)).newBuilder();
        Map<String, Object> parameters = requestInfo.parameters;
        // For example, a POST with parameters {page: 2} and bodyParameter {id: 5} goes to
        // ...?page=2 with the body {"id":5}. The same POST with no bodyParameter sends page=2 as a
        // form and adds no query.
        boolean hasBody = requestInfo.methodType == MethodType.POST || requestInfo.methodType == MethodType.PUT;
        RequestBody body = null;
        if (hasBody && requestInfo.bodyParameter != null) {
            Object bodyParameter = requestInfo.bodyParameter;
            body = RequestBody.create(MEDIA_TYPE_JSON,
                    bodyParameter instanceof String ? (String) bodyParameter : JSON.toJSONString(bodyParameter));
        } else if (hasBody) {
            FormBody.Builder form = new FormBody.Builder();
            if (parameters != null) {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), text(entry.getValue()));
                    }
                }
            }
            body = form.build();
            // Cleared so the same parameters don't appear a second time in the query.
            parameters = null;
        }
        if (parameters != null) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey(), text(entry.getValue()));
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        if (requestInfo.heads != null) {
            for (Map.Entry<String, String> entry : requestInfo.heads.entrySet()) {
                if (entry.getValue() != null) {
                    // header replaces any earlier value of the same name instead of adding a
                    // second one.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // DELETE sends no body and keeps its parameters in the query; any methodType other than
        // POST, PUT or DELETE goes out as a GET.
        switch (requestInfo.methodType) {
            case MethodType.POST:
                return builder.post(body).build();
            case MethodType.PUT:
                return builder.put(body).build();
            case MethodType.DELETE:
                return builder.delete().build();
            default:
                return builder.get().build();
        }
    }

    /**
     * A parameter as sent: plain values as they print, anything else as JSON.
     */
    private static String text(Object value) {
        // For example, 5 gives "5", true gives "true" and an enum gives its toString; a list [1,
        // 2] or a bean goes out as fastjson text, such as "[1,2]".
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }

    /**
     * Turns a successful response into what onSuccess gets. That is the whole RpcResponse when
     * that is the result type. It is the raw data text when the data is null, when no type was
     * found, or when the type is String. Otherwise it is fastjson's parse of the text into the
     * type, generic arguments included.
     */
    private static Object convert(RpcResponse response, Type resultType) {
        if (resultType == RpcResponse.class) {
            return response;
        }
        String data = response.responseBody;
        if (data == null || resultType == null || resultType == String.class) {
            return data;
        }
        return JSON.parseObject(data, resultType);
    }

    /**
     * The type the callback takes: the type argument its class gives, or else (a raw callback)
     * the one the API interface declares for the calling method.
     */
    private static Type resultType(RpcServiceCallback<?> callback, RequestInfo requestInfo) {
        // The first choice is a type argument fixed in the callback's class: new
        // RpcServiceCallback<List<Item>>() {} yields List<Item> through its generic interface.
        // Each class from the callback's own up to Object is checked, its superclass before its
        // interfaces, and the first fitting argument wins.
        if (callback != null) {
            for (Class<?> clazz = callback.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                List<Type> supertypes = new ArrayList<>();
                supertypes.add(clazz.getGenericSuperclass());
                for (Type type : clazz.getGenericInterfaces()) {
                    supertypes.add(type);
                }
                for (Type type : supertypes) {
                    Type argument = callbackArgument(type);
                    if (argument != null) {
                        return argument;
                    }
                }
            }
        }
        // Fallback for a raw callback or one typed with a type variable. Each stack frame's class
        // is searched through its interfaces for an @RpcApi method that has the frame's method
        // name and this request's path. That method's last parameter is the callback, and its
        // declared argument is used. Frames whose class can't be loaded are skipped, and among
        // matching overloads the one getMethods lists first wins.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            Class<?> caller;
            try {
                caller = Class.forName(frame.getClassName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Class<?> api : caller.getInterfaces()) {
                for (Method method : api.getMethods()) {
                    RpcApi rpcApi = method.getAnnotation(RpcApi.class);
                    Type[] parameters = method.getGenericParameterTypes();
                    if (rpcApi != null && method.getName().equals(frame.getMethodName())
                            && rpcApi.path().equals(requestInfo.requestUrl) && parameters.length > 0) {
                        return callbackArgument(parameters[parameters.length - 1]);
                    }
                }
            }
        }
        // No type found, so convert hands the raw data text to onSuccess.
        return null;
    }

    /**
     * Returns the first type argument of a parameterized RpcServiceCallback type or subtype,
     * unless that argument is a type variable such as T; every other type gives null.
     */
    private static Type callbackArgument(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type argument = parameterized.getActualTypeArguments()[0];
            if (RpcServiceCallback.class.isAssignableFrom((Class<?>) parameterized.getRawType())
                    && !(argument instanceof TypeVariable)) {
                return argument;
            }
        }
        return null;
    }
}
