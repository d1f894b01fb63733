/*
 * Drives GlobalSearchForKeyWordActivity against a seeded backend. Typing into the search box
 * fetches suggestion words, the search button or a tapped suggestion fetches results, and the
 * tests find rows in the shared RecyclerView by their visible text. Each test must call open
 * first, because it creates the backend, the activity and the list field that row and the
 * assertions read. The last test seeds from the file the app ships, read through
 * StartCommand.SEED.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.hospitalize.doctor.GlobalSearchForKeyWordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The header search (GlobalSearchForKeyWordActivity): suggestions while typing, then results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class GlobalSearchTest {
    /**
     * One doctor and one encyclopedia hit are listed, while encyclopediaSearchNumbers says 4. The
     * encyclopedia total therefore exceeds what is shown, which is what the more-encyclopedia test
     * relies on.
     */
    private static final String RESULTS = "\"/yb-api/search/list\": {"
            + "\"doctorSearchs\": [{\"type\": 10086, \"doctorId\": \"d1\", \"doctorName\": \"李医生\", \"keyword\": \"哮喘用药\"}], \"doctorSearchNumbers\": 1,"
            + "\"encyclopediaSearchs\": [{\"type\": 10087, \"sickId\": \"k1\", \"sick\": \"哮喘\"}], \"encyclopediaSearchNumbers\": 4}";
    private BackendForTests backend;
    private GlobalSearchForKeyWordActivity search;
    private RecyclerView list;

    /**
     * The seed is a fragment of JSON object entries that open wraps in braces, so callers join
     * several entries with commas.
     */
    private void open(String seed) throws Exception {
        backend = new BackendForTests("{" + seed + "}");
        search = Robolectric.buildActivity(GlobalSearchForKeyWordActivity.class).setup().get();
        list = search.findViewById(com.obribex.mass.R.id.id_recyclerview_doctor_list);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given string, or
     * null when no descendant matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Rows appear after asynchronous fetches, so this waits for a match and then looks it up again
     * to return it.
     */
    private View row(String text) throws Exception {
        BackendForTests.waitUntil(() -> withText(list, text) != null);
        return withText(list, text);
    }

    /** Typing 哮喘 lists the suggested words; tapping one searches it. */
    @Test
    public void typingListsSuggestionsAndOneSearches() throws Exception {
        open("\"/yb-api/search/associating_input_word\": {\"associatingInputWords\": [\"哮喘\", \"哮喘用药\"]}, " + RESULTS);
        ((EditText) search.findViewById(R.id.edit_search)).setText("哮喘");

        row("哮喘用药").performClick();
        // Waiting for 李医生 shows that the results arrived after the suggestion was tapped.
        row("李医生");
        assertEquals("哮喘用药", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
    }

    /** The suggestions are the words that hold what was typed. */
    @Test
    public void suggestionsHoldTheTypedWord() throws Exception {
        open("\"/yb-api/search/associating_input_word\": {\"associatingInputWords\": [\"哮喘\", \"李医生\"]}, " + RESULTS);
        ((EditText) search.findViewById(R.id.edit_search)).setText("李");
        row("李医生");
        // The seed offers 哮喘 and 李医生 for 李, so one child means only the word containing the typed
        // text was listed.
        assertEquals(1, list.getChildCount());
    }

    /** With more encyclopedia entries than it shows, a search offers the footer to EncyclopediaActivity. */
    @Test
    public void moreEncyclopediaOpensTheEncyclopedia() throws Exception {
        open("\"/yb-api/search/associating_input_word\": {\"associatingInputWords\": []}, " + RESULTS);
        ((EditText) search.findViewById(R.id.edit_search)).setText("哮喘");
        search.findViewById(com.obribex.mass.R.id.b_right).performClick();

        ((View) row("查看更多百科").getParent()).performClick();
        // The click before this line went to the parent of the 查看更多百科 label, and the started
        // screen must be EncyclopediaActivity.
        assertEquals(EncyclopediaActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the shipped seed, 李 narrows each kind to what it holds: no 查看更多 where none lists more;
     * 哮喘 finds more news than the three a search shows: 查看更多资讯.
     */
    @Test
    public void aTotalIsWhatThatKindHoldsForTheWord() throws Exception {
        String shipped = new String(Files.readAllBytes(Paths.get(StartCommand.SEED)), StandardCharsets.UTF_8).trim();
        // substring strips the shipped file's outer braces, because open adds them back.
        open(shipped.substring(1, shipped.length() - 1));
        ((EditText) search.findViewById(R.id.edit_search)).setText("李");
        row("李华");
        search.findViewById(com.obribex.mass.R.id.b_right).performClick();

        BackendForTests.waitUntil(() -> list.findViewById(com.obribex.mass.R.id.doctor_name_tv) != null);
        // A single item after the 李 search means the doctor row stands alone, with no footer item
        // counted.
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.edit_search)).setText("哮喘");
        search.findViewById(com.obribex.mass.R.id.b_right).performClick();
        // the news footer (type 10100) ends the list
        BackendForTests.waitUntil(() -> list.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 10100);
    }
}
