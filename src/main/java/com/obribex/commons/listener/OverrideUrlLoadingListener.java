package com.obribex.commons.listener;

/**
 * Told whether the web view intercepts the url it is asked to load.
 */
public interface OverrideUrlLoadingListener {
    void onInterceptor(boolean isInterceptor);
}
