/*
 * Key-press callback whose boolean result reports whether the key was handled.
 */
package com.obribex.mass.ui.listener;

import android.view.KeyEvent;

public interface OnKeyDownClickListener {
    public boolean onKeyDown(int keyCode, KeyEvent event);
}
