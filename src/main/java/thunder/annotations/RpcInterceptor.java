package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import thunder.network.RpcRequestInterceptor;

/**
 * An interceptor that runs before a call of the method, or of every method of the interface.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RpcInterceptor {
    Class<? extends RpcRequestInterceptor> value();
}
