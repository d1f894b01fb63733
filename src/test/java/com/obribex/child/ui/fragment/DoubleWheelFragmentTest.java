/*
 * Checks that a DoubleWheelFragment, shown through its builder with two wheels of values, survives
 * activity recreation under the tag actionSheet. The restored instance must still remove itself
 * when its cancel view is clicked. The ActivityController from buildActivity(...).setup() is kept
 * so that recreate() can rebuild the activity the way a configuration change does.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.obribex.child.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DoubleWheelFragmentTest {

    /** The picker the system brings back after a rotation still closes on 取消. */
    @Test
    public void cancelClosesThePickerBroughtBackAfterARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DoubleWheelFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setFirstWheelValues(new ArrayList<>(Arrays.asList("1", "2")))
                .setSecondWheelValues(new ArrayList<>(Arrays.asList("08:00", "12:00"))).show();
        activity.getSupportFragmentManager().executePendingTransactions();

        // recreate returns the controller, and get yields the new activity; every later lookup
        // must go through this new instance.
        FragmentActivity rotated = controller.recreate().get();
        rotated.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(rotated.getSupportFragmentManager().findFragmentByTag("actionSheet"));
        rotated.findViewById(R.id.cancel_tv).performClick();
        rotated.getSupportFragmentManager().executePendingTransactions();

        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }
}
