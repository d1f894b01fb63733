package com.obribex.mass.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obribex.child.EBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AddMedicineActivityTest {

    /** Started with no medicine arguments, the screen just closes. */
    @Test
    public void closesWithoutArguments() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddMedicineActivity.start(caller, null);
        AddMedicineActivity activity = Robolectric.buildActivity(AddMedicineActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertTrue(activity.isFinishing());
    }
}
