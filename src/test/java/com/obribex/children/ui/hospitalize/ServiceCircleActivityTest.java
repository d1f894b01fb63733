/*
 * Checks that tapping the partner tab on ServiceCircleActivity moves its ViewPager to page 1 and
 * selects the tab. It also checks that the PleasureSearchFragment's list shows the doctor from the
 * BackendForTests response. The server is built before each test with one listed doctor and
 * department data, and is stopped after the test.
 */
package com.obribex.children.ui.hospitalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.children.ui.hospitalize.pleasure.PleasureSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceCircleActivityTest {
    /**
     * Rebuilt in setUp for each test and stopped in tearDown.
     */
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendForTests("{\"/yb-api/doctor/search/list\": [{\"doctorId\": \"d1\", \"doctorName\": \"李医生\","
                + " \"hospitalName\": \"协和医院\"}],"
                + " \"/yb-api/db_data/doctor_departments\": {\"version\": \"1\", \"departments\": [\"呼吸科\"]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The partner tab turns to the partner page, which lists the doctors the server finds. */
    @Test
    public void partnerTabShowsThePartnerDoctors() throws Exception {
        ServiceCircleActivity circle = Robolectric.buildActivity(ServiceCircleActivity.class).setup().get();
        circle.findViewById(R.id.tab_pleasure).performClick();
        // Runs the work the click posted to the main looper before the pager and tab state are
        // read.
        ShadowLooper.idleMainLooper();
        // Index 1 is the second page, the one the partner tab should lead to.
        assertEquals(1, ((ViewPager) circle.findViewById(R.id.viewpager_doctor)).getCurrentItem());
        assertTrue(circle.findViewById(R.id.tab_pleasure).isSelected());

        RecyclerView list = null;
        // Keeps the list of the last PleasureSearchFragment found; list stays null if none is
        // attached.
        for (Fragment fragment : circle.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PleasureSearchFragment) {
                list = fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        assertEquals("李医生", firstDoctorName(list));
    }

    /**
     * Polls for up to 10000 ms and idles the main looper on each round, so adapter updates posted
     * after the response reach the RecyclerView. Rows without doctor_name_tv, or with empty text,
     * are skipped. On timeout it returns null, which then fails the equality check.
     */
    private static String firstDoctorName(RecyclerView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.doctor_name_tv);
                if (name != null && name.getText().length() > 0) {
                    return name.getText().toString();
                }
            }
            // The short sleep gives the request time to complete between rounds of idling the
            // looper.
            Thread.sleep(20);
        }
        return null;
    }
}
