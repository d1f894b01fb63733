/*
 * Callback contract that delivers one path string to its implementer.
 */
package com.obribex.mass.ui.widget.iter;

public interface OnActivityResult {
    void onResultReceived(String path);
}
