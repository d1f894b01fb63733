package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.obribex.child.EBApplication;
import com.obribex.child.ui.component.health.week.ChartPEFLayout;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class HealthDataActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/week\": {\"planName\": \"哮喘康复计划\", \"firstDayOfWeek\": \"2026-12-14\","
                + " \"chartList\": {\"pefIndex\": {\"estimatePEF\": 300, \"pefUpperThreshold\": 240, \"pefLowerThreshold\": 180,"
                + " \"dataList\": [{\"date\": \"2026-12-14\", \"value\": \"250\", \"maxValue\": 260},"
                + " {\"date\": \"2026-12-15\", \"value\": \"200\", \"maxValue\": 230}]}}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The week report: the PEF chart shows its bars, each day's value and its highest reading. */
    @Test
    public void weekReportChartsThePefReadings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthDataActivity.startActivity(app, "rp1");
        HealthDataActivity activity = Robolectric.buildActivity(HealthDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final ChartPEFLayout[] chart = new ChartPEFLayout[1];
        BackendForTests.waitUntil(() -> (chart[0] = find(activity.getWindow().getDecorView())) != null);

        BarChart bars = chart[0].findViewById(R.id.chart);
        assertNotNull(bars.getData());
        assertEquals(2, bars.getData().d());
        assertEquals(2, bars.getData().a(0).getValues().size());
    }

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
