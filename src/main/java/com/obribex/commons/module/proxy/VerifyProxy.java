package com.obribex.commons.module.proxy;

import android.content.Context;

/**
 * Checks that a user is signed in (and lets them sign in when not).
 */
public interface VerifyProxy {
    boolean verify(Context context);
}
