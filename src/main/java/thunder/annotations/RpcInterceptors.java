/*
 * Groups several RpcInterceptor entries on one type or method. It is kept in class files but
 * cannot be read at run time.
 */
package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Several interceptors, run in the order given.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RpcInterceptors {
    RpcInterceptor[] value();
}
