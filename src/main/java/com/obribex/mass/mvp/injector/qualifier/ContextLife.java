package com.obribex.mass.mvp.injector.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 注入Context 指定对应的是
 * @Inject
 *@ContextLife("Activity") Context activityContext
 * or
 *
 *@Inject
 *@ContextLife("Application") Context ApplicationContext
 *
 */
@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
	String value() default "Activity";
}
