package thunder.network.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;

/**
 * One request, as an XApi_Rpc client builds it for RpcClientImpl.
 */
public class RequestInfo {
    /** The path on the API server, or a whole URL. */
    public String requestUrl;

    /** One of MethodType's codes. */
    public int methodType = MethodType.GET;

    /** Timeouts in milliseconds. */
    public long connectionTimeout;

    public long readTimeout;

    public long writeTimeout;

    public boolean https;

    /** Sent as the query, or as the form of a POST/PUT without a body. */
    public Map<String, Object> parameters;

    /** Sent as the JSON body of a POST/PUT. */
    public Object bodyParameter;

    /** Request headers; null until an interceptor adds one. */
    public Map<String, String> heads;

    /** Run before the global interceptors of RpcClientManager. */
    public final List<RpcRequestInterceptor> rpcRequestInterceptors = new ArrayList<>();
}
