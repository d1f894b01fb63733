/*
 * Loads the disease grid of EncyclopediaActivity from a two-entry seed, then forces the adapter to
 * redraw its cells over the views the grid already holds. The test checks that tapping the second
 * cell's name opens DiseaseDetailActivity with that cell's DiseaseBean.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.obribex.child.EBApplication;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The disease grid: its cells are drawn again over the same rows, and a cell opens its disease.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class EncyclopediaActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests("{\"/yb-api/advertorial/list\": [{\"sickId\": \"s1\", \"sick\": \"哮喘\"},"
                + " {\"sickId\": \"s2\", \"sick\": \"过敏性鼻炎\"}]}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aRedrawnCellOpensItsDisease() throws Exception {
        EncyclopediaActivity activity = Robolectric.buildActivity(EncyclopediaActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Two children means both seeded diseases have been laid out, matching the seed's two
        // entries.
        BackendForTests.waitUntil(() -> grid.getChildCount() == 2);
        // the grid hands its rows back to the adapter
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        // notifyDataSetChanged only schedules the relayout. Idling the main looper runs it, so the
        // click below lands on a cell bound during the redraw.
        ShadowLooper.idleMainLooper();

        grid.getChildAt(1).findViewById(R.id.disease_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second seed entry is 过敏性鼻炎, so this extra proves the bean comes from the tapped
        // position and not from an earlier binding of that view.
        assertEquals("过敏性鼻炎", ((DiseaseBean) next.getSerializableExtra("BUNDLE_SERIALIZABLE")).sick);
    }
}
