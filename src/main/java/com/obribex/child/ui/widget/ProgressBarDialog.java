/*
 * Builds a themed dialog that shows a message in the progress_layout view, centred on the screen.
 */
package com.obribex.child.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;

public class ProgressBarDialog extends Dialog {
	public ProgressBarDialog(Context context) {
		super(context);
	}

	public ProgressBarDialog(Context context, boolean cancelable,
							 DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public ProgressBarDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The body is empty, so nothing happens here when the window gains or loses focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/**
	 * The message goes into progress_txt. When cancel is false, back presses and outside taps
	 * can't close the dialog; when it is true, the Dialog default stays. The caller still has to
	 * call show.
	 */
	public static ProgressBarDialog createDialog(Context context, int theme,
												 String message, boolean cancel) {
		ProgressBarDialog customProgressDialog = new ProgressBarDialog(context,
				theme);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.progress_layout, null);
		TextView msg = (TextView) contentView.findViewById(R.id.progress_txt);
		msg.setText(message);
		customProgressDialog.setContentView(contentView);
		if(!cancel)
			customProgressDialog.setCancelable(false);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}
}
