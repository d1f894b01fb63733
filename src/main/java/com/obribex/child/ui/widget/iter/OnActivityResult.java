/*
 * Callback carrying back a single string result code.
 */
package com.obribex.child.ui.widget.iter;

/**
 * 表达一个Activity回传的结果
 */
public interface OnActivityResult {
    void onActivityResult(String resultCode);
}
