/*
 * Starts RehabilitationListActivity for group g1 through its static starter, serves one service
 * package from the group info path, and checks the first row's title, price text and tag image.
 */
package com.obribex.child.ui.activity.rehabilitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The service packages of a group (a banner's purchasePackageService): each row shows the
 * package's picture, name and price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class RehabilitationListActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void listsThePackagesOfTheGroup() throws Exception {
        // purchaseTimeLimit 1 is the only limit field served, and the row is expected to show
        // tag_iv with it.
        backend = new BackendForTests("{\"/yb-api/doctor/group_open_info_for_user\": [{\"servicePackageName\": \"哮喘康复套餐\","
                + " \"servicePicDescUrl\": \"\", \"price\": 199, \"servicePeriod\": \"月\", \"purchaseTimeLimit\": 1}]}");
        Application app = RuntimeEnvironment.getApplication();
        RehabilitationListActivity.startActivity(app, "g1");
        RehabilitationListActivity activity = Robolectric.buildActivity(RehabilitationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);

        // getChildAt(0) is the first row, since the single package is the only item and the list
        // is not scrolled.
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("哮喘康复套餐", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // price is the integer 199, yet the row shows 199.0, so it is formatted as a decimal; the
        // servicePeriod 月 and the word 起 follow it.
        assertEquals("¥ 199.0 /月 起", ((TextView) row.findViewById(R.id.price_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tag_iv).getVisibility());
    }
}
