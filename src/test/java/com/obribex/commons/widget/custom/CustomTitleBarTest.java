/*
 * Checks how a CustomTitleBar that fills an activity's content handles its two buttons under
 * Robolectric. Before anything is set, the right button is hidden and a left click finishes the
 * activity. After setTitleClick, both clicks go to the given listener and the activity stays open.
 * Each test builds a fresh activity and bar through barOnScreen.
 */
package com.obribex.commons.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obribex.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTitleBarTest {

    /**
     * Makes the bar the activity's whole content view, so its buttons sit in a live window before
     * the test clicks them.
     */
    private static CustomTitleBar barOnScreen(Activity activity) {
        CustomTitleBar bar = new CustomTitleBar(activity);
        activity.setContentView(bar);
        return bar;
    }

    @Test
    public void backButtonClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTitleBar bar = barOnScreen(activity);

        // Only the left button can close the screen here, because the right one starts out GONE.
        assertEquals(View.GONE, bar.getB_right().getVisibility());
        bar.getB_left().performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void setTitleClickHandsBothButtonsToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTitleBar bar = barOnScreen(activity);
        final List<Integer> clicked = new ArrayList<>();
        bar.setTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v.getId());
            }
        });

        bar.getB_left().performClick();
        bar.getB_right().performClick();

        // Once a listener is set, the left click no longer finishes the activity.
        assertFalse(activity.isFinishing());
        // The listener sees the clicked views' ids in click order, left then right.
        assertEquals(Arrays.asList(R.id.title_bar_left, R.id.title_bar_right), clicked);
    }
}
