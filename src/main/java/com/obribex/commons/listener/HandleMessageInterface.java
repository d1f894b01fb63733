package com.obribex.commons.listener;

import android.os.Message;

/**
 * Handles a message for a screen held weakly by its handler, with the view type and the item the
 * message carries.
 */
public interface HandleMessageInterface<T> {
    void handleMessage(Message msg, int viewType, T item);
}
