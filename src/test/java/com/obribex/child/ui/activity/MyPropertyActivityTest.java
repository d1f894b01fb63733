/*
 * Checks which ViewPager page the asset screen starts on, with and without an INTEGER page index
 * in the intent. Each test starts a BackendForTests with an empty JSON object, so no path has a
 * canned answer, and stopServer stops it after the test.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MyPropertyActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Started with page index 1, 我的资产 opens on the EBB page. */
    @Test
    public void opensOnThePageItIsGiven() throws Exception {
        backend = new BackendForTests("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPropertyActivity.class).putExtra("INTEGER", 1);
        MyPropertyActivity activity = Robolectric.buildActivity(MyPropertyActivity.class, intent).setup().get();
        // settle(500) lets pending work run before the pager position is read.
        StartCommand.settle(500);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Opened from 我的 with no page index, 我的资产 shows the balance page. */
    @Test
    public void opensOnTheBalancePageByDefault() throws Exception {
        backend = new BackendForTests("{}");
        // recreate rebuilds the activity after setup, so the default page 0 must also hold across
        // recreation.
        MyPropertyActivity activity = Robolectric.buildActivity(MyPropertyActivity.class).setup().recreate().get();
        StartCommand.settle(500);

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
