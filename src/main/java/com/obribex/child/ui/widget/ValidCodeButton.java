/*
 * A button that runs a 60-second countdown: startTime disables it and shows the remaining seconds
 * once per second. When the timer ends, or clearTime is called, the prompt text returns and the
 * button is enabled again.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class ValidCodeButton extends Button {
    Context context;
    private TimeCount time;
    String phone;
    ValidCodeButton button;

    public ValidCodeButton(Context context) {
        super(context);
        this.context=context;
    }

    public ValidCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ValidCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    /**
     * Each call creates and starts a fresh timer; button is set to this first because TimeCount
     * updates it.
     */
    public void startTime() {
        button=this;
        time = new TimeCount(60000, 1000);// 参数依次为总时长,和计时的时间间隔
        time.start();
    }

    public void clearTime() {
        // Requires an earlier startTime, since time is only assigned there; onFinish is called by
        // hand because cancel alone does not trigger it.
        time.cancel();
        time.onFinish();
    }




    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            button.setText("获取验证码");
            button.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            button.setEnabled(false);
            // Shows whole seconds remaining, so 59,800 ms displays as 59.
            button.setText("重新获取" + millisUntilFinished / 1000);
        }
    }
}
