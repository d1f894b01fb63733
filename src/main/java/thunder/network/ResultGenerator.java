/*
 * Builds the RpcResponse objects that RpcClientImpl delivers. It builds them from raw bytes, from
 * bitmap bytes or from a JSON body with the response headers, or from a bare status code and
 * message.
 */
package thunder.network;

import java.util.List;
import java.util.Map;

import thunder.network.impl.RpcResponse;

/**
 * Turns what the server answered into an RpcResponse.
 */
public interface ResultGenerator {
    RpcResponse createBytesResponse(byte[] bytes, Map<String, List<String>> headers);

    RpcResponse createBitmapResponse(byte[] bytes, Map<String, List<String>> headers);

    RpcResponse parseJsonResponse(String json, Map<String, List<String>> headers);

    RpcResponse createStatusResponse(String statusCode, String message);
}
