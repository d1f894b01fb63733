package com.obribex.commons.common.adapter;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner (usually an activity) weakly, so pending messages do not keep it
 * alive; doHandleMessage reads the owner back through getReference, which is null once it is gone.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        mReference = new WeakReference<T>(reference);
    }

    public T getReference() {
        return mReference.get();
    }

    @Override
    public void handleMessage(Message msg) {
        doHandleMessage(msg);
    }

    public abstract void doHandleMessage(Message msg);
}
