/*
 * Debounces text edits. Each afterTextChanged cancels the pending notification and schedules a new
 * one, so onTextChanged2 runs only after the text has been quiet for delayMillis (500 ms by
 * default). The Handler is created in the constructor, so callbacks run on the looper of the
 * thread that built the watcher.
 */
package com.obribex.mass.ui.listener;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public class DelayedTextWatcher implements TextWatcher {
    public static final int DELAYED = 500;
    private TextChangedListener listener;
    private long delayMillis = DELAYED;

    private Handler handler;

    private NotificationRunnable pendingNotification;

    public DelayedTextWatcher(TextChangedListener listener) {
        this(listener, DELAYED);
    }

    public DelayedTextWatcher(TextChangedListener listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
        this.handler = new Handler();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        synchronized (this) {
            // Example: keystrokes 200 ms apart keep cancelling each other, and one callback fires
            // 500 ms after the last keystroke.
            handler.removeCallbacks(pendingNotification);
            pendingNotification = new NotificationRunnable(s);
            handler.postDelayed(pendingNotification, delayMillis);
        }
    }

    public interface TextChangedListener {
        public void onTextChanged2(CharSequence s);
    }

    private class NotificationRunnable implements Runnable {
        /**
         * Holds the Editable reference itself, so the listener sees the contents the buffer has
         * when run executes.
         */
        private CharSequence text;

        public NotificationRunnable(CharSequence text) {
            this.text = text;
        }

        public void run() {
            if (listener != null) {
                listener.onTextChanged2(this.text);
            }
        }
    }
}
