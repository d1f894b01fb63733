package thunder.network;

import thunder.network.impl.RequestInfo;

/**
 * Runs before a request is sent (it may add headers or parameters) and after its answer came.
 */
public interface RpcRequestInterceptor {
    /**
     * @return false to keep the request from being sent
     */
    boolean onPreExecute(RequestInfo requestInfo);

    void onPostExecute();
}
