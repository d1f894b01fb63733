package thunder.network.impl;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

/**
 * A server answer: the envelope's result and message, and its data as text, bytes or a bitmap.
 */
public class RpcResponse {
    public String statusCode;

    public String message;

    public String responseBody;

    public byte[] responseBytes;

    public Bitmap bitmap;

    public Map<String, List<String>> headers;
}
