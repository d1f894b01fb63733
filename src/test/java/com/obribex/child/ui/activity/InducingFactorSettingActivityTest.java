/*
 * Checks how the inducing factor setting list marks options that the server sends with and without
 * a select flag. The backend serves two options, and the test builds the activity, waits, and
 * reads the selected state of each option row.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InducingFactorSettingActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // c1 has no select field, and c2 has select true.
        backend = new BackendForTests("{\"/yb-api/asthma/incentive_info/list\": [{\"name\": \"尘螨\", \"code\": \"c1\"},"
                + " {\"name\": \"花粉\", \"code\": \"c2\", \"select\": true}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** An option the server sends without a select flag is listed, not chosen. */
    @Test
    public void anOptionWithoutASelectFlagShowsUnchosen() throws Exception {
        InducingFactorSettingActivity activity = Robolectric.buildActivity(InducingFactorSettingActivity.class).setup().get();
        StartCommand.settle(2000);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two options give four items; the asserts below read the options at positions 1 and 2, in
        // server order.
        assertEquals(4, list.getAdapter().getItemCount());
        // c1, sent without the flag, shows as unselected.
        assertFalse(list.getChildAt(1).findViewById(R.id.item_inducing_factor_iv).isSelected());
        assertTrue(list.getChildAt(2).findViewById(R.id.item_inducing_factor_iv).isSelected());
    }
}
