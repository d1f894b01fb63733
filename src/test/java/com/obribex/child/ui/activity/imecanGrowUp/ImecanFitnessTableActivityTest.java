/*
 * Checks the fitness table screen for one record. The detail reply holds two items, typed 1001 and
 * 2002, whose value and score are sent as strings, plus totalScore and rank. The activity is
 * opened with data 1 and keyid r1, and the test waits until the table has a second row. It then
 * reads each item's value and score from that row's cells, together with the total and the rank.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;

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
public class ImecanFitnessTableActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The assertions show type 1001 landing in the height cells and 2002 in the standing leap
        // cells; values stay text, so 110.5 is displayed exactly as sent.
        backend = new BackendForTests("{\"/yb-api/growth_record_category/detail\": {\"realName\": \"小明\", \"age\": 5,"
                + " \"totalScore\": \"25\", \"rank\": \"良好\", \"growthRecordItemList\": ["
                + "{\"type\": 1001, \"recordValue\": \"110.5\", \"score\": \"4\"},"
                + " {\"type\": 2002, \"recordValue\": \"90\", \"score\": \"1\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A child's fitness record: each test's value and score (sent as text) fill the table, with the total and rank. */
    @Test
    public void tablesTheChildsScores() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImecanFitnessTableActivity.class);
        intent.putExtra("data", 1);
        intent.putExtra("keyid", "r1");
        ImecanFitnessTableActivity activity = Robolectric.buildActivity(ImecanFitnessTableActivity.class, intent).setup().get();
        final RecyclerView table = activity.findViewById(R.id.rv_table);
        // The scores are read from the row at index 1, so the wait needs at least two laid-out
        // children; row 0 is never checked.
        BackendForTests.waitUntil(() -> table.getChildCount() > 1);
        View scores = table.getChildAt(1);
        assertEquals("110.5", text(scores, R.id.tv_child_height));
        assertEquals("4", text(scores, R.id.tv_child_height_score));
        assertEquals("90", text(scores, R.id.tv_child_standing_leap));
        assertEquals("1", text(scores, R.id.tv_child_standing_leap_score));
        // The total 25 comes from the top-level totalScore field, not from adding the item scores,
        // which would give 4 + 1 = 5.
        assertEquals("25", text(scores, R.id.tv_score));
        assertEquals("良好", text(scores, R.id.tv_level));
    }

    /**
     * Returns the text of the view with the given id inside the row; the cast fails if that id
     * names some other kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
