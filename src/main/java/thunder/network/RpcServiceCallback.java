package thunder.network;

/**
 * The result of one call, delivered on the main thread. T is the type the response's data is
 * converted to.
 */
public interface RpcServiceCallback<T> {
    void onSuccess(T t);

    /**
     * @param code the envelope's result, or a client status such as "-7002" (network error)
     * @param message the envelope's message
     */
    void onFailed(String code, String message);
}
