/*
 * Callback pair with no arguments: onShow and onHide.
 */
package com.obribex.child.ui.widget.iter;

public interface PopupButtonListener {
    void onShow();
    void onHide();
}
