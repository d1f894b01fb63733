package com.obribex.commons.listener;

/**
 * Told when the soft keyboard hides (true) or shows (false).
 */
public interface WindowStatusChange {
    void windowChange(boolean isHideInPut);
}
