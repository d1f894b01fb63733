package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.obribex.commons.rest.interceptor.RequestInterceptor;

/**
 * An interceptor that runs around the calls of this method (or, inside @Interceptors, of every
 * method of the interface).
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Interceptor {
    Class<? extends RequestInterceptor> value();
}
