package thunder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import thunder.network.impl.MethodType;

/**
 * One call of an API interface. Kept at run time: RpcClientImpl reads the callback's declared
 * result type from it when the callback itself gives none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcApi {
    /** The path, or a whole URL. */
    String path();

    /** Connection timeout in milliseconds. */
    int connectTimeout() default 20000;

    /** Read timeout in milliseconds. */
    int readTimeout() default 20000;

    /** Write timeout in milliseconds. */
    int writeTimeout() default 20000;

    /** Whether the call goes over https. */
    boolean https() default false;

    /** The method, one of MethodType's codes. */
    int method() default MethodType.GET;
}
