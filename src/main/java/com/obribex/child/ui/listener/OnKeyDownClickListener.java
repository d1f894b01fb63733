/*
 * Receives a key code and KeyEvent and returns a boolean result.
 */
package com.obribex.child.ui.listener;

import android.view.KeyEvent;

public interface OnKeyDownClickListener {

    boolean onKeyDown(int keyCode, KeyEvent event);
}
