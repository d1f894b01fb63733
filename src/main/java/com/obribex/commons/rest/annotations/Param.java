package com.obribex.commons.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sends the argument as the request parameter of that name.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface Param {
    String name();

    /**
     * Sent in place of a null argument; empty sends nothing.
     */
    String defaultValue() default "";
}
