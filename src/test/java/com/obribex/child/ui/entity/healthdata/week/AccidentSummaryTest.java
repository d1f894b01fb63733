/*
 * Checks that AccidentSummary, a week health-data row, builds a HealthWeekLayout in createView and
 * fills its name and value views in bindView.
 */
package com.obribex.child.ui.entity.healthdata.week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccidentSummaryTest {

    @Test
    public void weekRowShowsTheStatisticAndItsCount() {
        Context context = RuntimeEnvironment.getApplication();
        AccidentSummary row = new AccidentSummary();
        row.setNum("3");

        View view = row.createView(context, new FrameLayout(context));
        // bindView gets the same object as both the row and the data, so the row's own num is what
        // gets displayed.
        row.bindView(context, view, row);

        assertTrue(view instanceof HealthWeekLayout);
        assertEquals("急性发作", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // A num of "3" is shown with the 次 suffix appended, giving "3次".
        assertEquals("3次", ((TextView) view.findViewById(R.id.tv_value)).getText().toString());
    }
}
