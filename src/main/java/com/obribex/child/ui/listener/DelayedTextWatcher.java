/*
 * Debounces text edits so the listener hears only the final text after typing pauses. Every
 * afterTextChanged call cancels the pending notification and posts a new one after waitThreshold
 * milliseconds. For example, with 500 ms, edits at 0, 200 and 400 ms produce a single callback at
 * about 900 ms.
 */
package com.obribex.child.ui.listener;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public class DelayedTextWatcher implements TextWatcher {

    public static final int DELAYED = 500;

    private TextChangedListener listener;
    private NotificationRunnable currentTask;
    private Handler waitingHandler;
    private long waitThreshold;


    public interface TextChangedListener {
        public void onTextChanged(CharSequence text);
    }


    public DelayedTextWatcher(TextChangedListener listener) {
        this(listener, DELAYED);
    }

    public DelayedTextWatcher(TextChangedListener listener, long waitThreshold) {
        super();
        this.listener = listener;
        this.waitThreshold = waitThreshold;
        // A Handler created without a Looper uses the constructing thread's Looper, so the watcher
        // must be built on a thread that has one.
        this.waitingHandler = new Handler();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The runnable keeps a reference to the same Editable, not a copy, so the listener reads
        // its contents as they are when the delay ends.
        synchronized (this) {
            waitingHandler.removeCallbacks(this.currentTask);
            this.currentTask = new NotificationRunnable(s);
            this.waitingHandler.postDelayed(currentTask, waitThreshold);
        }
    }

    private class NotificationRunnable implements Runnable {

        private CharSequence payload;

        public NotificationRunnable(CharSequence payload) {
            this.payload = payload;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onTextChanged(payload);
            }
        }
    }

}
