package thunder.network.impl;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import thunder.network.LogHandler;
import thunder.network.ResultGenerator;
import thunder.network.RpcRequestInterceptor;

/**
 * The API server every XApi_Rpc call goes to, and the interceptors that run on every call.
 * <pre>
 * RpcClientManager.setApiDomain("127.0.0.1");
 * RpcClientManager.setApiPort("8080");      // plain http calls
 * RpcClientManager.setSecApiPort("8443");   // calls marked https
 * RpcClientManager.setHttpsEnabled(false);  // calls marked https go as http to the api port
 * </pre>
 */
public class RpcClientManager {
    private static volatile String apiDomain;

    private static volatile String apiPort;

    private static volatile String secApiPort;

    private static volatile boolean httpsEnabled = true;

    private static boolean debug = false;

    private static final List<RpcRequestInterceptor> globalInterceptors = new CopyOnWriteArrayList<>();

    static final ResultGenerator resultGenerator = new DefaultResultGenerator();

    static final LogHandler logHandler = new DefaultLogHandler();

    public static void setApiDomain(String domain) {
        apiDomain = domain;
    }

    public static void setApiPort(String port) {
        apiPort = port;
    }

    public static void setSecApiPort(String port) {
        secApiPort = port;
    }

    public static void setHttpsEnabled(boolean enabled) {
        httpsEnabled = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void addGlobalInterceptor(RpcRequestInterceptor interceptor) {
        globalInterceptors.add(interceptor);
    }

    /**
     * The live list: clearing it removes every global interceptor.
     */
    public static List<RpcRequestInterceptor> getGlobalInterceptor() {
        return globalInterceptors;
    }

    /**
     * The URL of a request: a whole URL in requestUrl stays as it is, a path goes to the API
     * server, over https (on the secure port) only when the request and the setting both say so.
     */
    static String buildUrl(RequestInfo requestInfo) {
        String url = requestInfo.requestUrl;
        if (url.startsWith(Constants.httpPrefix) || url.startsWith(Constants.httpsPrefix)) {
            return url;
        }
        boolean https = requestInfo.https && httpsEnabled;
        String port = https ? secApiPort : apiPort;
        return (https ? Constants.httpsPrefix : Constants.httpPrefix) + apiDomain
                + (TextUtils.isEmpty(port) ? "" : ":" + port) + url;
    }
}
