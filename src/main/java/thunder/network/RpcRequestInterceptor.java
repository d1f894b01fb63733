package thunder.network;

import thunder.network.impl.RequestInfo;

/**
 * Runs before a request is sent (it may add headers or parameters) and after its answer came.
 */
public interface RpcRequestInterceptor {
    /**
     * @return the interceptor's answer; it doesn't stop the request, which is sent either way (the
     * app's own InquiryApi interceptors answer false on requests that must go out)
     */
    boolean onPreExecute(RequestInfo requestInfo);

    void onPostExecute();
}
