package com.obribex.child.ui.listener;

import android.os.Bundle;

/**
 * Same refresh shape with a clean flag, plus a Bundle of extra values.
 */
public interface RefreshCallbackGen {
    void refresh(boolean clean, Bundle bundle);
}
