package com.obribex.commons.listener;

import android.content.Intent;

/**
 * A screen that reloads when a refresh broadcast arrives, reading what to reload from its intent.
 */
public interface RefreshCallbackWithIntent {
    void refresh(Intent intent);
}
