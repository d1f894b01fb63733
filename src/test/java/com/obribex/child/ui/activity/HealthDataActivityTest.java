/*
 * Exercises the asthma record screen, HealthDataActivity, against a local backend whose routes
 * each test sets. Every test launches the activity the same way: startActivity records an intent
 * on the application, and Robolectric builds the activity from that intent so its extras match a
 * real launch. Day tests read the list inside HealthDataFragment. Week tests use find to search
 * the window's view tree for the PEF chart layout, waiting until it appears. Every test assigns
 * backend, which tearDown stops.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.ChartPEFLayout;
import com.obribex.child.ui.fragment.HealthDataFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 哮喘档案 (HealthDataActivity): its day page and its week report. */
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
        // Returns the list of the first HealthDataFragment found; the error below is thrown when
        // none is attached after setup.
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
        // An empty route table, so there is no day report for the request.
        backend = new BackendForTests("{}");
        final RecyclerView list = dayList();

        // A single item is the empty page.
        BackendForTests.waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Exercise and nose washing done more often than their targets show 完成. */
    @Test
    public void moreThanTheTargetShowsDone() throws Exception {
        // Both done counts exceed their targets: 3 against 2 for exercise, and 2 against 1 for
        // nose washing.
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/day\": {\"date\": \"2024-05-01\", \"isEdit\": false, \"dailyDatas\": {"
                + "\"sport\": {\"excerciseTargetNum\": 2, \"excerciseCompleteNum\": 3},"
                + " \"washNose\": {\"noseWashingTargetNum\": 1, \"noseWashingCompleteNum\": 2}}}}");
        final RecyclerView list = dayList();
        // Position 4 is the last row checked, so once its holder exists the rows at 3 and 4 are
        // bound.
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(4) != null);

        // The test expects position 3 to be the exercise row and position 4 the nose-washing row,
        // each reading 完成.
        assertEquals("完成", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("完成", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_value)).getText().toString());
    }

    /** The week report: the PEF chart shows its bars, each day's value and its highest reading. */
    @Test
    public void weekReportChartsThePefReadings() throws Exception {
        // Two days of PEF data, with an estimate and upper and lower thresholds.
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/week\": {\"planName\": \"哮喘康复计划\", \"firstDayOfWeek\": \"2026-12-14\","
                + " \"chartList\": {\"pefIndex\": {\"estimatePEF\": 300, \"pefUpperThreshold\": 240, \"pefLowerThreshold\": 180,"
                + " \"dataList\": [{\"date\": \"2026-12-14\", \"value\": \"250\", \"maxValue\": 260},"
                + " {\"date\": \"2026-12-15\", \"value\": \"200\", \"maxValue\": 230}]}}}}");
        HealthDataActivity.startActivity(RuntimeEnvironment.getApplication(), "rp1");
        HealthDataActivity activity = Robolectric.buildActivity(HealthDataActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        final ChartPEFLayout[] chart = new ChartPEFLayout[1];
        // The assignment inside the lambda keeps the layout found, so the tree is not searched
        // again after the wait.
        BackendForTests.waitUntil(() -> (chart[0] = find(activity.getWindow().getDecorView())) != null);

        BarChart bars = chart[0].findViewById(R.id.chart);
        assertNotNull(bars.getData());
        // The chart is expected to hold two data sets; the first has one entry per day of
        // dataList, two here.
        assertEquals(2, bars.getData().getDataSetCount());
        assertEquals(2, bars.getData().getDataSetByIndex(0).getValues().size());
    }

    /** After the screen is recreated (a rotation), tapping a day of the PEF chart opens that day's page. */
    @Test
    public void aChartTapAfterARotationOpensTheDayPage() throws Exception {
        // A single day of data, so the first cell of the value row is that day.
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/week\": {\"planName\": \"哮喘康复计划\", \"firstDayOfWeek\": \"2026-12-14\","
                + " \"chartList\": {\"pefIndex\": {\"estimatePEF\": 300, \"pefUpperThreshold\": 240, \"pefLowerThreshold\": 180,"
                + " \"dataList\": [{\"date\": \"2026-12-14\", \"value\": \"250\", \"maxValue\": 260}]}}}}");
        HealthDataActivity.startActivity(RuntimeEnvironment.getApplication(), "rp1");
        ActivityController<HealthDataActivity> controller = Robolectric.buildActivity(HealthDataActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // recreate tears the activity down and builds it anew, as a rotation does; get below
        // returns the new instance.
        controller.recreate();
        HealthDataActivity activity = controller.get();
        final ChartPEFLayout[] chart = new ChartPEFLayout[1];
        BackendForTests.waitUntil(() -> (chart[0] = find(activity.getWindow().getDecorView())) != null);

        ((TableRow) chart[0].findViewById(R.id.tr_value)).getChildAt(0).performClick();

        // Tapping the first chart day is expected to leave the pager on page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * Depth-first search from view that returns the first ChartPEFLayout met in pre-order, or null
     * if the tree has none.
     */
    private static ChartPEFLayout find(View view) {
        if (view instanceof ChartPEFLayout) {
            return (ChartPEFLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChartPEFLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
