/*
 * Signs in, opens Main3Activity, then taps the service entry and the growth-record entry. It
 * checks two report screens reached from the growth-record list. The first row opens
 * PhysicalFitnessActivity, whose second row scores 118 cm. The second row opens
 * PostureEvaluateActivity, which shows a posture text in its first row. Each next waits up to 5000
 * ms for the activity the click started.
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.ui.activity.imecanGrowUp.PhysicalFitnessActivity;
import com.obribex.child.ui.activity.imecanGrowUp.PostureEvaluateActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.BackendStandIn;

/**
 * 健康咨询 → 成长档案 of the shipped seed, signed in: the fitness report and the posture report.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthRecordScreensTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void growthRecordShowsItsReports() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        StartCommand start = new StartCommand();
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        main.findViewById(R.id.rl_imecan_service).performClick();
        Activity imecan = start.next(5000);
        ArrayList<View> entries = new ArrayList<>();
        // There is no polling here because open settles a screen for 1500 ms before returning, so
        // the entry text must already be in the tree.
        imecan.getWindow().getDecorView().findViewsWithText(entries, "成长档案", View.FIND_VIEWS_WITH_TEXT);
        ((View) entries.get(0).getParent()).performClick();
        RecyclerView reports = start.next(5000).findViewById(R.id.rv_message);

        // reports stays bound to the list screen's RecyclerView. Its rows can still be clicked
        // after leaving it, because open only pauses and stops a screen that isn't finishing.
        reports.getChildAt(0).performClick();
        Activity fitness = start.next(5000);
        assertEquals(PhysicalFitnessActivity.class, fitness.getClass());
        RecyclerView rows = fitness.findViewById(R.id.physical_recycler);
        // getChildAt indexes laid-out children, so index 1 is the second visible row.
        assertEquals("118 cm", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_score)).getText().toString());

        reports.getChildAt(1).performClick();
        Activity posture = start.next(5000);
        assertEquals(PostureEvaluateActivity.class, posture.getClass());
        rows = posture.findViewById(R.id.rv_evaluate);
        assertEquals("右肩略高", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content1)).getText().toString());
    }
}
