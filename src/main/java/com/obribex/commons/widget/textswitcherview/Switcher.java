/*
 * Posts one Runnable on the main looper that calls next() and then posts itself again, so the
 * turns continue until stop() removes it.
 */
package com.obribex.commons.widget.textswitcherview;

import android.os.Handler;
import android.os.Looper;

/** Turns an AdvTextSwitcher to its next text every duration milliseconds while started. */
public class Switcher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvTextSwitcher advTsView;
    private int duration = 3000;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (advTsView != null) {
                advTsView.next();
            }
            // duration is read on each repost, so setDuration takes effect from the next turn.
            handler.postDelayed(this, duration);
        }
    };

    public Switcher attach(AdvTextSwitcher view) {
        setAdvTsView(view);
        return this;
    }

    public void setAdvTsView(AdvTextSwitcher view) {
        this.advTsView = view;
    }

    public Switcher setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        // Removing any pending tick first keeps repeated start() calls from running two chains;
        // the first turn comes one duration later.
        stop();
        handler.postDelayed(tick, duration);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
