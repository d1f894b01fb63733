/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.obribex.mass;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.obribex.mass.permission.JPUSH_MESSAGE";
    }
}
