/*
 * Checks that HealthIndex, a week health-data row, turns its list of ChartData points into a
 * CombinedChart whose first data set is a LineDataSet. createView builds the view and bindView
 * fills the chart, and one daily score must give one line entry.
 */
package com.obribex.child.ui.entity.healthdata.week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.obribex.child.R;
import com.obribex.commons.entity.ChartData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthIndexTest {

    @Test
    public void weekScoresAreDrawnAsALine() {
        Context context = RuntimeEnvironment.getApplication();
        ChartData day = new ChartData();
        day.date = "2026-12-14";
        day.value = "80";
        HealthIndex row = new HealthIndex();
        // Only one point is supplied, so the line data set is expected to hold exactly one entry.
        row.setDataList(Arrays.asList(day));

        View view = row.createView(context, new FrameLayout(context));
        row.bindView(context, view, row);

        CombinedChart chart = view.findViewById(R.id.chart);
        assertNotNull(chart.getData());
        assertEquals(1, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
    }
}
