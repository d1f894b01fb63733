/*
 * A call on a proxy is turned into a RequestInfo from its annotations and screened by the
 * interceptors. It then runs in a Task on a shared executor through a RestClient picked by its
 * timeout. The result is delivered in the Task's onPostExecute, but only if the call was not
 * cancelled meanwhile. Each call's CallerContext is registered under its target in currentTasks
 * before it starts and removed when it answers, so clearCurrentTasks can cancel whatever is left
 * for a screen. Domain and ports are volatile statics read each time a URL is built.
 */
package com.obribex.commons.rest;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskExecutor;
import com.obribex.commons.rest.annotations.Body;
import com.obribex.commons.rest.annotations.Delete;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Interceptor;
import com.obribex.commons.rest.annotations.Interceptors;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.commons.rest.annotations.Post;
import com.obribex.commons.rest.annotations.Put;
import com.obribex.commons.rest.impl.DefaultRestClientHttpImpl;
import com.obribex.commons.rest.impl.DefaultResultGenerator;
import com.obribex.commons.rest.impl.LogHandler;
import com.obribex.commons.rest.impl.ServiceCallbackAdapter;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RpcClientImpl;

/**
 * Makes the API clients of the screens and holds the server they talk to.
 * <pre>
 * RestClientManager.setApiDomain("127.0.0.1");
 * RestClientManager.setApiPort("8080");      // plain http calls
 * RestClientManager.setSecApiPort("8443");   // calls marked useHttps
 * HomeApi api = RestClientManager.create(activity, HomeApi.class);
 * </pre>
 * An interface with a generated XApi_Rpc class gets that class; any other is answered by a proxy
 * that reads its @Get/@Post/@Put/@Delete methods, sends them with {@link DefaultRestClientHttpImpl}
 * and calls the ServiceCallbackAdapter argument on the main thread.
 */
public class RestClientManager {
    private static final String TAG = "RestClient";

    /**
     * Public and replaceable; clients build their RestResponse objects with it.
     */
    public static ResultGenerator resultGenerator = new DefaultResultGenerator();

    private static final LogHandler logHandler = new LogHandler() {
        @Override
        public void handler(String message, Throwable throwable) {
            // Logs only when Log.isLoggable allows DEBUG for this tag; String.valueOf keeps a null
            // message printable.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.valueOf(message), throwable);
            }
        }
    };

    /**
     * Volatile so a change made on one thread is seen by the next buildUrl on a worker thread.
     */
    private static volatile String apiDomain;

    private static volatile String apiPort;

    private static volatile String secApiPort;

    private static final TaskExecutor EXECUTOR = new TaskExecutor(5);

    /**
     * One client for each timeout asked for (0: the client's own).
     */
    private static final Map<Long, RestClient> clients = new HashMap<>();

    /**
     * The calls of each target that have not answered yet.
     */
    private static final Map<Object, List<CallerContext>> currentTasks = new IdentityHashMap<>();

    public static LogHandler getLogHandler() {
        return logHandler;
    }

    public static void setApiDomain(String domain) {
        apiDomain = domain;
    }

    /**
     * Give the port without a colon: buildUrl adds one, so "8080" yields host:8080.
     */
    public static void setApiPort(String port) {
        apiPort = port;
    }

    public static void setSecApiPort(String port) {
        secApiPort = port;
    }

    /**
     * An API client whose calls belong to target: {@link #clearCurrentTasks} drops them.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Object target, Class<T> api) {
        try {
            // E.g. HomeApi looks for HomeApi_Rpc in the interface's class loader and builds it
            // with the target as its only argument.
            Class<?> generated = Class.forName(api.getName() + "_Rpc", true, api.getClassLoader());
            return (T) generated.getConstructor(Object.class).newInstance(target);
        } catch (ClassNotFoundException e) {
            // Only a missing class falls back to the proxy; a generated class without an (Object)
            // constructor, or one whose constructor throws, raises a RuntimeException.
            return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new ApiHandler(target, api));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create " + api.getName(), e);
        }
    }

    /**
     * Cancels target's calls that have not answered; their callbacks are not called.
     */
    public static void clearCurrentTasks(Object target) {
        List<CallerContext> contexts;
        // The list is removed under the lock and the hooks are cancelled outside it.
        // IdentityHashMap keys the lists by reference, so the target's equals is never used.
        synchronized (currentTasks) {
            contexts = currentTasks.remove(target);
        }
        if (contexts != null) {
            for (CallerContext context : contexts) {
                // A cancelled call finds its context gone in forget, so neither its callback nor
                // the interceptors' onPostExecute run.
                context.getCallerHook().cancel();
            }
        }
        RpcClientImpl.release(target);
    }

    /**
     * A whole URL stays as it is; a path goes to the API server, over https on the secure port
     * when the call asks for it.
     */
    static String buildUrl(String path, boolean https) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String port = https ? secApiPort : apiPort;
        return (https ? "https://" : "http://") + apiDomain + (TextUtils.isEmpty(port) ? "" : ":" + port) + path;
    }

    /**
     * Synchronized so two threads asking for the same timeout share one client. Each distinct
     * timeout value creates a client that is kept for the life of the process; 0 keeps the
     * defaults.
     */
    private static synchronized RestClient client(long timeout) {
        RestClient client = clients.get(timeout);
        if (client == null) {
            client = new DefaultRestClientHttpImpl();
            if (timeout > 0) {
                // One value is used for all three timeouts.
                client.setConnectTimeout(timeout).setReadTimeout(timeout).setWriteTimeout(timeout);
            }
            clients.put(timeout, client);
        }
        return client;
    }

    private static RestResponse send(RequestInfo info, CallerContext context) {
        RestClient client = client(info.timeout);
        String url = buildUrl(info.requestUrl, info.https);
        switch (info.method) {
            case "POST":
                // A @Body object wins over the @Param map when both are present.
                return info.body != null ? client.doPost(url, info.body, info.heads, context)
                        : client.doPost(url, info.parameters, info.heads, context);
            case "PUT":
                return info.body != null ? client.doPut(url, info.body, info.heads, context)
                        : client.doPut(url, info.parameters, info.heads, context);
            case "DELETE":
                return info.body != null ? client.doDelete(url, info.body, info.heads, context)
                        : client.doDelete(url, info.parameters, info.heads, context);
            default:
                // GET and any unknown method use the parameter map; a @Body is not sent.
                return client.doGet(url, info.parameters, info.heads, context);
        }
    }

    private static boolean forget(Object target, CallerContext context) {
        synchronized (currentTasks) {
            List<CallerContext> contexts = currentTasks.get(target);
            // False when clearCurrentTasks already removed the call. The target's entry is dropped
            // with its last call, so the map stops referencing the target.
            if (contexts == null || !contexts.remove(context)) {
                return false;
            }
            if (contexts.isEmpty()) {
                currentTasks.remove(target);
            }
            return true;
        }
    }

    /**
     * Answers interfaces that have no generated _Rpc class; one handler is made for each create
     * call.
     */
    private static final class ApiHandler implements InvocationHandler {
        private final Object target;
        private final Class<?> api;

        ApiHandler(Object target, Class<?> api) {
            this.target = target;
            this.api = api;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                // equals, hashCode and toString run on the handler itself, so proxy equality is
                // the handler's identity.
                return method.invoke(this, args);
            }
            // A method without parameters passes null args, which becomes an empty array here.
            final RequestInfo info = requestInfo(method, args == null ? new Object[0] : args);
            final List<RequestInterceptor> interceptors = interceptors(method);
            // Interface-level interceptors run first, then the method's own. The first false stops
            // the call: nothing is registered or sent, and the callback is never called.
            for (RequestInterceptor interceptor : interceptors) {
                if (!interceptor.onPreExecute(info)) {
                    logHandler.handler("stopped by " + interceptor.getClass().getName() + ": " + info.requestUrl, null);
                    return null;
                }
            }
            ServiceCallbackAdapter<Object> callback = null;
            // String is the fallback when there is no callback, or when its declared type is raw.
            Type resultType = String.class;
            // A callback is recognized only as the last argument. Its result type comes from the
            // declared parameter, e.g. ServiceCallbackAdapter of User gives User.
            if (args != null && args.length > 0 && args[args.length - 1] instanceof ServiceCallbackAdapter) {
                callback = (ServiceCallbackAdapter<Object>) args[args.length - 1];
                Type declared = method.getGenericParameterTypes()[args.length - 1];
                if (declared instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) declared).getActualTypeArguments()[0];
                }
            }
            // Registered before the Task starts, so a clearCurrentTasks from now on can cancel it.
            final CallerContext context = new CallerContext();
            synchronized (currentTasks) {
                List<CallerContext> contexts = currentTasks.get(target);
                if (contexts == null) {
                    contexts = new ArrayList<>();
                    currentTasks.put(target, contexts);
                }
                contexts.add(context);
            }
            final ServiceCallbackAdapter<Object> resultCallback = callback;
            final Type type = resultType;
            new Task<Object, Object, RestResponse>() {
                @Override
                protected RestResponse doInBackground(Object... params) {
                    // send blocks on the executor thread until the client answers.
                    return send(info, context);
                }

                @Override
                protected void onPostExecute(RestResponse response) {
                    if (!forget(target, context)) {
                        return;
                    }
                    // Interceptors' onPostExecute runs only for calls that answered and were not
                    // cancelled, never for calls an interceptor stopped.
                    for (RequestInterceptor interceptor : interceptors) {
                        interceptor.onPostExecute();
                    }
                    if (resultCallback != null) {
                        deliver(response, resultCallback, type);
                    }
                }
            }.executeOnExecutor(EXECUTOR);
            // Proxy methods always return null; results arrive only through the callback.
            return null;
        }

        private void deliver(RestResponse response, ServiceCallbackAdapter<Object> callback, Type type) {
            // "1" means success; any other status code and message are passed to onFailed
            // unchanged.
            if (!"1".equals(response.statusCode)) {
                callback.onFailed(response.statusCode, response.message);
                return;
            }
            Object result;
            try {
                // Asking for RestResponse hands over the whole response, status and message
                // included.
                if (type == RestResponse.class) {
                    result = response;
                } else if (response.responseBody == null || type == String.class || type == Object.class) {
                    result = response.responseBody;
                } else {
                    result = JSON.parseObject(response.responseBody, type);
                }
            } catch (RuntimeException e) {
                logHandler.handler("data is no " + type, e);
                // Data that does not convert to the callback type fails with this fixed code and
                // message.
                callback.onFailed("-7004", "加载失败，请重试.");
                return;
            }
            callback.onSuccess(result);
        }

        private RequestInfo requestInfo(Method method, Object[] args) {
            RequestInfo info = new RequestInfo();
            Get get = method.getAnnotation(Get.class);
            Post post = method.getAnnotation(Post.class);
            Put put = method.getAnnotation(Put.class);
            Delete delete = method.getAnnotation(Delete.class);
            // Checked in the order Post, Put, Delete, Get. Only @Post supplies timeout and
            // useHttps, so the other verbs always get timeout 0 and plain http.
            if (post != null) {
                info.method = "POST";
                info.requestUrl = post.value();
                info.timeout = post.timeout();
                info.https = post.useHttps();
            } else if (put != null) {
                info.method = "PUT";
                info.requestUrl = put.value();
            } else if (delete != null) {
                info.method = "DELETE";
                info.requestUrl = delete.value();
            } else if (get != null) {
                info.method = "GET";
                info.requestUrl = get.value();
            } else {
                throw new IllegalStateException(api.getName() + "." + method.getName() + " has no @Get, @Post, @Put or @Delete");
            }
            info.parameters = new LinkedHashMap<>();
            info.heads = new HashMap<>();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof Body) {
                        // With several @Body arguments the last one wins.
                        info.body = args[i];
                    } else if (annotation instanceof Param) {
                        Param param = (Param) annotation;
                        // The default applies only when the argument is null and defaultValue is
                        // non-empty, and it is sent as a String, e.g. page=null with default "1"
                        // sends "1". A null argument with an empty default is left out.
                        Object value = args[i] != null || param.defaultValue().isEmpty() ? args[i] : param.defaultValue();
                        if (value != null) {
                            info.parameters.put(param.name(), value);
                        }
                    }
                }
            }
            return info;
        }

        /**
         * New instances are made on every call, so interceptors keep no state between calls. Each
         * needs a usable no-argument constructor, or invoke throws.
         */
        private List<RequestInterceptor> interceptors(Method method) throws ReflectiveOperationException {
            List<RequestInterceptor> interceptors = new ArrayList<>();
            Interceptors all = api.getAnnotation(Interceptors.class);
            if (all != null) {
                for (Interceptor interceptor : all.value()) {
                    interceptors.add(interceptor.value().newInstance());
                }
            }
            Interceptor own = method.getAnnotation(Interceptor.class);
            if (own != null) {
                interceptors.add(own.value().newInstance());
            }
            return interceptors;
        }
    }
}
