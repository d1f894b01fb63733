package com.obribex.child.ui.listener;

import android.content.Context;

/**
 * Two callbacks taking a message and a Context; only onAbsResult returns a boolean.
 */
public interface OnResultListener {
    void onResult(String message, Context context);

    boolean onAbsResult(String message, Context context);
}
