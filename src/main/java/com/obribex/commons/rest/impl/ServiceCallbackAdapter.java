package com.obribex.commons.rest.impl;

/**
 * The callback of a REST call, the last argument of an API method: onSuccess with the data of a
 * result "1", onFailed with the code and message of any other. Both run on the main thread.
 */
public abstract class ServiceCallbackAdapter<T> {
    public abstract void onSuccess(T t);

    public void onFailed(String code, String notice) {
    }
}
