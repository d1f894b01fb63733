/*
 * Two-method callback, one method for confirmation and one for cancellation.
 */
package com.obribex.mass.ui.widget.iter;

public interface PopupButtonListener {
    void onConfirm();

    void onCancel();
}
