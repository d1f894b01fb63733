/*
 * Opens AssistanceActivity against a BackendForTests whose records list always answers with a
 * failure, and lets the first load settle. It then starts a pull refresh by code and checks that
 * the refresh header has closed once the failed load is over.
 */
package com.obribex.mass.ui.activity;

import static org.junit.Assert.assertFalse;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The assistance list's pull to refresh ends even when the records can't be loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AssistanceActivityTest {
    /**
     * The backend is made inside the test and stopped after it.
     */
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aFailedPullClosesTheHeader() throws Exception {
        // The "$result" and "$message" keys mark the answer as failed.
        backend = new BackendForTests("{\"/yb-api/inquiry/records/list\": {\"$result\": \"-8\", \"$message\": \"服务繁忙\"}}");
        AssistanceActivity activity = Robolectric.buildActivity(AssistanceActivity.class).setup().get();
        StartCommand.settle(1500);

        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.assistance_ptr);
        // Starts a refresh by code, as a pull would.
        ptr.autoRefresh(false);
        // Gives the failed request and the header's closing 3000 ms.
        StartCommand.settle(3000);

        assertFalse(ptr.isRefreshing());
    }
}
