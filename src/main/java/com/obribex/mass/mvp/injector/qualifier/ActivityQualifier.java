package com.obribex.mass.mvp.injector.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Activity注解标记
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityQualifier {

}
