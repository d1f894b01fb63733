package com.obribex.child.ui.listener;

/**
 * Declares a single no-argument callback, onPreExecute, with no result.
 */
public interface OnMyPreExecute {
	void onPreExecute();
}
