/*
 * Exercises WheelView through its public setters and through raw touch events. One test sets
 * out-of-range indexes, turns on cyclic mode and swaps in a shorter adapter, recording every
 * change the listener reports. The other replays a slow upward drag and checks which item the
 * wheel snaps to.
 */
package com.obribex.commons.widget.textviewwheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void selectedValueStaysInRangeOrWrapsWhenCyclic() {
        WheelView wheel = new WheelView(Robolectric.buildActivity(Activity.class).get());
        wheel.setAdapter(new NumericWheelAdapter(1, 12));
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });

        // Index 20 is past the last index of 1..12, which is 11, so the wheel holds 11, shown as
        // "12".
        wheel.setCurrentItem(20);
        assertEquals("12", wheel.getAdapter().getItem(wheel.getCurrentItem()));

        wheel.setCyclic(true);
        // With cyclic on, index 13 on twelve items wraps to 13 - 12 = 1, which the adapter shows
        // as "02".
        wheel.setCurrentItem(13);
        assertEquals("02", wheel.getAdapter().getItem(wheel.getCurrentItem()));

        // a shorter month keeps the day inside its days
        wheel.setAdapter(new NumericWheelAdapter(1, 1));
        // A one-item adapter pulls the current index back to 0.
        assertEquals(0, wheel.getCurrentItem());
        // The listener saw three moves in order: 0 to 11 for the clamp, 11 to 1 for the wrap, and
        // 1 to 0 for the shorter adapter.
        assertEquals("[0>11, 11>1, 1>0]", changes.toString());
    }

    @Test
    public void slowDragTurnsByWholeItemsAndSnapsPastHalf() {
        WheelView wheel = new WheelView(Robolectric.buildActivity(Activity.class).get());
        wheel.setAdapter(new ArrayWheelAdapter<>(new String[]{"a", "b", "c", "d", "e", "f"}));
        wheel.layout(0, 0, 200, 400);
        // The item height as the test counts it is twice 20 scaled pixels, for example 80 px at
        // scaledDensity 2.
        float itemHeight = 2 * 20 * wheel.getResources().getDisplayMetrics().scaledDensity;
        // A drag of 2.75 items is two whole items plus 0.75, which is past half, so the snap
        // should land three items down, on index 3, "d".
        float distance = itemHeight * 2.75f;

        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Ten moves 500 ms apart, each a tenth of the distance, keep the drag slow so that no
        // fling adds to it.
        for (int i = 1; i <= 10; i++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 100, 300 - distance * i / 10, 0));
        }
        // The finger lifts at the full distance, 6000 ms after it went down.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 100, 300 - distance, 0));

        assertEquals("d", wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }
}
