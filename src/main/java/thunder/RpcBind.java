package thunder;

/**
 * A generated X_Thunder binder: bind gives the target its XApi_Rpc clients, unbind releases them.
 */
public interface RpcBind<T> {
    void bind(T target);

    void unbind(T target);
}
