package com.obribex.child.ui.listener;

/**
 * Single refresh callback whose clean flag is interpreted by each implementer.
 */
public interface RefreshCallback {
    void refresh(boolean clean);
}
