package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A POST of the path (or whole URL) with the @Body argument, or else the @Param arguments, as JSON.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Post {
    String value();

    /**
     * Connect, read and write timeout in milliseconds; 0 keeps the client's own.
     */
    int timeout() default 0;

    /**
     * Sent over https to the secure API port.
     */
    boolean useHttps() default false;
}
