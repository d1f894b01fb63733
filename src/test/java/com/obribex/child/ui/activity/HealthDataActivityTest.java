package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.fragment.HealthDataFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The day page of 哮喘档案 (HealthDataActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class HealthDataActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The day page's list, once the activity is up. */
    private static RecyclerView dayList() {
        HealthDataActivity.startActivity(RuntimeEnvironment.getApplication(), "plan1");
        HealthDataActivity activity = Robolectric.buildActivity(HealthDataActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HealthDataFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no day page");
    }

    /** A day the server has no report for shows the empty page. */
    @Test
    public void aDayWithoutAReportShowsTheEmptyPage() throws Exception {
        backend = new BackendForTests("{}");
        final RecyclerView list = dayList();

        BackendForTests.waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Exercise and nose washing done more often than their targets show 完成. */
    @Test
    public void moreThanTheTargetShowsDone() throws Exception {
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/day\": {\"date\": \"2024-05-01\", \"isEdit\": false, \"dailyDatas\": {"
                + "\"sport\": {\"excerciseTargetNum\": 2, \"excerciseCompleteNum\": 3},"
                + " \"washNose\": {\"noseWashingTargetNum\": 1, \"noseWashingCompleteNum\": 2}}}}");
        final RecyclerView list = dayList();
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(4) != null);

        assertEquals("完成", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("完成", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_value)).getText().toString());
    }
}
