/*
 * A button that runs a 60-second countdown with a 1-second tick. While it counts, the button is
 * disabled and shows a retry label with the seconds remaining. When it ends, the original request
 * label returns and the button is enabled again. startCountDown must run first, because it sets
 * the selfButton reference that the timer callbacks write to.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 自定义获取验证码
 *
 */
public class ValidCodeButton extends Button{
	
	Context context;
	ValidCodeButton selfButton ;
	String text;
	private TimeCount timer ;
	public ValidCodeButton(Context context) {
		super(context);
		this.context=context;
	}

	public ValidCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public ValidCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	public void startCountDown(){
		selfButton = this;
		// Cancelling the previous timer on restart leaves only one timer driving the label.
		if (timer != null) {
			timer.cancel();
		}
		timer = new TimeCount(60000, 1000);
		timer.start();
	}
	
	public void finishCountDown(){
		if (timer != null) {
			timer.cancel();
			// cancel does not call onFinish itself. Calling it here restores the label and enabled
			// state at once.
			timer.onFinish();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			// Cancelling on detach stops the ticks from updating a button that has left the
			// window.
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}

	class TimeCount extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			selfButton.setEnabled(false);
			// Integer division truncates, so 59,400 ms remaining shows as 59.
			selfButton.setText("重新获取"+millisUntilFinished/1000);
		}

		@Override
		public void onFinish() {//计时完毕时触发
			selfButton.setText("获取验证码");
			selfButton.setEnabled(true);
		}
	}

}
