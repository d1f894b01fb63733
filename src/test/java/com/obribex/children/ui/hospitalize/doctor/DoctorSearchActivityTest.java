/*
 * Tests the doctor search screens against one BackendForTests that answers the doctor list, doctor
 * detail, departments, input suggestions and a global keyword search. It covers opening doctors
 * from the list and keyword search on DoctorSearchForKeyWordActivity. It also covers the search
 * history that DoctorSearchActivity keeps when opened from the home entrance, and the global
 * search's link to the doctor search. Screens are built from the intents that their starters or
 * taps queue on the application's shadow.
 */
package com.obribex.children.ui.hospitalize.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DoctorSearchActivityTest {
    /**
     * Rebuilt in setUp for each test and stopped in tearDown.
     */
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The list holds d1 and d2, and the detail entry holds records for both, which
        // secondDoctorOpensItsOwnPage needs in order to see the second name. The global search
        // returns one hit for the keyword used in the last test.
        backend = new BackendForTests("{\"/yb-api/doctor/search/list\": [{\"doctorId\": \"d1\", \"doctorName\": \"李医生\","
                + " \"hospitalName\": \"协和医院\", \"clinicLevel\": \"主任医师\"}, {\"doctorId\": \"d2\", \"doctorName\": \"陈医生\"}],"
                + " \"/yb-api/doctor/detail\": {\"$one\": [{\"doctorId\": \"d1\", \"doctorName\": \"李医生\"},"
                + " {\"doctorId\": \"d2\", \"doctorName\": \"陈医生\"}]},"
                + " \"/yb-api/db_data/doctor_departments\": {\"version\": \"1\", \"departments\": [\"呼吸科\"]},"
                + " \"/yb-api/search/associating_input_word\": {\"associatingInputWords\": []},"
                + " \"/yb-api/search/list\": {\"doctorSearchNumbers\": 5, \"doctorSearchs\": [{\"type\": 10086,"
                + " \"doctorId\": \"d1\", \"doctorName\": \"李医生\", \"hospitalName\": \"协和医院\", \"keyword\": \"哮喘\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The doctors the server finds are listed, and a tap opens that doctor's page. */
    @Test
    public void foundDoctorOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoctorSearchActivity.startActivity(app);
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits for the first row to carry a doctor_name_tv as well, since a row may be laid out
        // before it holds a doctor.
        BackendForTests.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.doctor_name_tv) != null);
        assertEquals("李医生", ((TextView) list.getChildAt(0).findViewById(R.id.doctor_name_tv)).getText().toString());

        list.getChildAt(0).performClick();
        // The tap must start DoctorDetailsActivity with d1 under the "STRING" extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("STRING"));
    }

    /** A tap on the second doctor opens that doctor's own page. */
    @Test
    public void secondDoctorOpensItsOwnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoctorSearchActivity.startActivity(app);
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        // At least two rows must be laid out before the second can be tapped.
        BackendForTests.waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Built from the intent the tap queued, so the page loads the doctor that row belongs to.
        DoctorDetailsActivity page = Robolectric.buildActivity(DoctorDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView name = page.findViewById(R.id.name_tv);
        BackendForTests.waitUntil(() -> name.getText().length() > 0);
        assertEquals("陈医生", name.getText().toString());
    }

    /** The search bar's typed name lists the doctors whose text holds it. */
    @Test
    public void typedNameListsThatDoctor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoctorSearchActivity.startActivity(app);
        // Tapping the search bar starts DoctorSearchForKeyWordActivity, whose intent is the next
        // one on the application.
        Robolectric.buildActivity(DoctorSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.layout_search).performClick();
        DoctorSearchForKeyWordActivity search = Robolectric.buildActivity(DoctorSearchForKeyWordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("陈医生");
        // The search icon sends the typed text as the query.
        search.findViewById(R.id.iv_ic_search).performClick();
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        BackendForTests.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.doctor_name_tv) != null);
        assertEquals("陈医生", ((TextView) list.getChildAt(0).findViewById(R.id.doctor_name_tv)).getText().toString());
    }

    /** History keeps five keywords, newest first; a keyword searched again moves to the front. */
    @Test
    public void historyKeepsFiveNewestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSearchActivity.class);
        // HOME_DOCTOR_ENTRANCE under "INTEGER" selects the entry mode in which this screen shows
        // the search history.
        intent.putExtra("INTEGER", DoctorSearchActivity.HOME_DOCTOR_ENTRANCE);
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.edit_search);
        // After a to f, newest first, the history is f e d c b a, trimmed to five as f e d c b.
        // Searching c again moves it to the front, giving c f e d b.
        for (String keyword : new String[]{"a", "b", "c", "d", "e", "f", "c"}) {
            input.setText(keyword);
            search.findViewById(R.id.iv_ic_search).performClick();
            // Lets each search's history update run before the next keyword is typed.
            ShadowLooper.idleMainLooper();
        }
        ViewGroup history = search.findViewById(R.id.layout_history_value);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < history.getChildCount(); i++) {
            // Joins the text of each history chip in display order, which the assertion compares
            // as "cfedb".
            shown.append(((TextView) history.getChildAt(i)).getText());
        }
        assertEquals("cfedb", shown.toString());
    }

    /** A keyword search lists the doctors found; "more doctors" opens the doctor search for it. */
    @Test
    public void keywordSearchLeadsToTheDoctorSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalSearchForKeyWordActivity search = Robolectric.buildActivity(GlobalSearchForKeyWordActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("哮喘");
        // b_right triggers the search on this screen.
        search.findViewById(R.id.b_right).performClick();
        final RecyclerView list = search.findViewById(R.id.id_recyclerview_doctor_list);
        // Row 0 holds the found doctor and row 1 holds the layout_foot link, so two children are
        // needed.
        BackendForTests.waitUntil(() -> list.getChildCount() > 1);
        assertEquals("李医生", ((TextView) list.getChildAt(0).findViewById(R.id.doctor_name_tv)).getText().toString());

        list.getChildAt(1).findViewById(R.id.layout_foot).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), next.getComponent().getClassName());
        // The keyword is passed on under the DefaultkeyWord extra, so the doctor search opens
        // already filled in.
        assertEquals("哮喘", next.getStringExtra(DoctorSearchActivity.DefaultkeyWord));
    }
}
