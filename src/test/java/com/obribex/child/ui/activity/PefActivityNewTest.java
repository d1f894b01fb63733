/*
 * Tests the PEF screens against a backend seeded with one reading for the day and one history day
 * holding one reading. Screens are launched through their static starters on the application.
 * next() returns each intent the app starts, running queued main-thread work first so that taps
 * posted there take effect. Each intent is checked for its target class, the source type under
 * "INTEGER" and the CreateOrModifyPEFCommand under "SERIALIZABLE0", and some intents are then
 * built into the next screen to check it too.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.pef.HistoryPefActivity;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A PEF reading of the day and a row of the PEF history open the reading in PefModifyOrAddActivity;
 * the history's add button opens it empty; the title bar leads to the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PefActivityNewTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The day's list has one reading, p1 with value 260, and the history has one day with
        // reading p9; the tests assert these ids and values, so seed and asserts change together.
        backend = new BackendForTests("{"
                + "\"/yb-api/pef/list/v2\": {\"estimatePEF\": 300, \"value\": [{\"pefId\": \"p1\", \"date\": \"08:10\","
                + " \"level\": \"完全控制\", \"estimatePEF\": 260, \"measureType\": 1}]},"
                + "\"/yb-api/pef/records/list\": {\"hasMore\": false, \"pefRecordsVOs\": [{\"date\": \"2024-05-01\","
                + " \"pefMeasureDataVOList\": [{\"pefId\": \"p9\", \"date\": \"08:00\", \"estimatePEF\": 250, \"level\": \"完全控制\"}]}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The screen the app opens next; the main looper runs first, as after a tap. */
    private static Intent next() throws Exception {
        // Idling the main looper first runs any work the tap posted there before the test looks
        // for a started intent.
        ShadowLooper.idleMainLooper();
        // A one-element array lets the lambda store the intent it finds, because a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // Polls until an intent is recorded; getNextStartedActivity also takes it off the queue,
        // so each call to next() returns a different intent.
        BackendForTests.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aReadingOpensInTheEditorWhereItsTimeCanBeChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PefActivityNew.startActivity(app, "plan1");
        PefActivityNew pef = Robolectric.buildActivity(PefActivityNew.class, next()).setup().get();
        final RecyclerView list = pef.findViewById(R.id.health_policy_recycler_view);
        // Position 1 holds the morning slot, which shows the reading once the list has loaded; the
        // wait keeps the view holder from being read too early.
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_iv).performClick();
        Intent edit = next();
        assertEquals(PefModifyOrAddActivity.class.getName(), edit.getComponent().getClassName());
        // The reading travels as a serialized command, and its pefId must be the seeded reading's
        // id.
        assertEquals("p1", ((CreateOrModifyPEFCommand) edit.getSerializableExtra("SERIALIZABLE0")).pefId);
        PefModifyOrAddActivity editor = Robolectric.buildActivity(PefModifyOrAddActivity.class, edit).setup().get();
        // The editor fills its input from the command's value, 260.
        assertEquals("260", ((TextView) editor.findViewById(R.id.pef_et)).getText().toString());
        editor.findViewById(R.id.time_pef_rl).performClick();
        // The time row opens a fragment, not a new screen, so the test waits until the fragment
        // manager holds one.
        BackendForTests.waitUntil(() -> !editor.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(editor.getSupportFragmentManager().getFragments().get(0) instanceof CalendarFragment);
    }

    /** A reload whose day has no morning reading any more shows the morning add row again. */
    @Test
    public void aReloadWithoutTheMorningReadingShowsItsAddRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PefActivityNew.startActivity(app, "plan1");
        PefActivityNew pef = Robolectric.buildActivity(PefActivityNew.class, next()).setup().get();
        final RecyclerView list = pef.findViewById(R.id.health_policy_recycler_view);
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // While the morning reading is there, its row carries an edit icon.
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_iv));

        backend.stop();
        // A new backend whose day list is empty replaces the seeded one, so the reload finds no
        // readings.
        backend = new BackendForTests("{\"/yb-api/pef/list/v2\": {\"estimatePEF\": 300, \"value\": []}}");
        pef.refresh(true);
        // The same position must become an add row again, which has no edit icon; waiting for both
        // conditions covers the time the reload takes.
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_iv) == null);
    }

    @Test
    public void aHistoryRowAndTheAddButtonOpenTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty intent passes no extras to the history screen.
        HistoryPefActivity.startActivity(app, new Intent());
        HistoryPefActivity history = Robolectric.buildActivity(HistoryPefActivity.class, next()).setup().get();
        final RecyclerView list = history.findViewById(R.id.health_policy_recycler_view);
        BackendForTests.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        // The tap goes to the row's ripple layout, the view that opens the editor.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ripple_rrl).performClick();
        Intent edit = next();
        // History edits carry the history modify type; 0 is the fallback when the extra is
        // missing, so a missing extra fails this check.
        assertEquals(PefModifyOrAddActivity.SOURCE_HISTORY_MODIFY_TYPE, edit.getIntExtra("INTEGER", 0));
        CreateOrModifyPEFCommand command = (CreateOrModifyPEFCommand) edit.getSerializableExtra("SERIALIZABLE0");
        assertEquals("p9", command.pefId);
        // The command's estimateTime holds the history group's date, not the reading's time of
        // day.
        assertEquals("2024-05-01", command.estimateTime);

        // On the history screen submit_btn is the add button, and the intent it starts carries the
        // history add type.
        history.findViewById(R.id.submit_btn).performClick();
        Intent add = next();
        assertEquals(PefModifyOrAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(PefModifyOrAddActivity.SOURCE_HISTORY_ADD_TYPE, add.getIntExtra("INTEGER", 0));
    }

    @Test
    public void theTitleBarOpensTheHistory() {
        Application app = RuntimeEnvironment.getApplication();
        PefActivityNew.startActivity(app, "plan-1");
        // Read straight from the application's shadow without next(), because nothing here is
        // posted to the looper before the start.
        PefActivityNew activity = Robolectric.buildActivity(PefActivityNew.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Button history = (Button) activity.findViewById(R.id.title_bar_right);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("历史", history.getText().toString());
        history.performClick();
        assertEquals(HistoryPefActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
