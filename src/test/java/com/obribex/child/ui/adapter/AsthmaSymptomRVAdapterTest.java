/*
 * Checks AsthmaSymptomRVAdapter's selection rules on a four-column grid built by grid(), tapping
 * rows through tap() and reading the select flags back with selected(). In the normal mode, 无 and
 * the real symptoms clear each other. In the mutex mode, at most one choice is kept, and tapping
 * it again clears it.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.R;
import com.obribex.commons.entity.AsthmaOption;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsthmaSymptomRVAdapterTest {

    private static List<AsthmaOption> options(String... names) {
        List<AsthmaOption> list = new ArrayList<>();
        for (String name : names) {
            AsthmaOption option = new AsthmaOption();
            option.name = name;
            // Codes follow the list size before the add, giving c0, c1 and c2 for three names.
            option.code = "c" + list.size();
            list.add(option);
        }
        return list;
    }

    /** Lays the options out as AsthmaSymptomActivity does: four balls a row. */
    private static RecyclerView grid(List<AsthmaOption> data, boolean mutex) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        AsthmaSymptomRVAdapter adapter = new AsthmaSymptomRVAdapter(activity);
        adapter.setMutexVariable(mutex);
        adapter.setObject(data);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // The grid is measured and laid out by hand so that its children exist before the first
        // tap.
        layout(recyclerView);
        return recyclerView;
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(1080, 1920);
        recyclerView.layout(0, 0, 1080, 1920);
    }

    private static void tap(RecyclerView recyclerView, int position) {
        // getChildAt matches the adapter position only because three options fit on screen with no
        // scrolling.
        recyclerView.getChildAt(position).findViewById(R.id.breathing_light_iv).performClick();
        // Laying out again lets the rows changed by the click be rebound before the next tap or
        // read.
        layout(recyclerView);
    }

    private static String selected(List<AsthmaOption> data) {
        StringBuilder names = new StringBuilder();
        for (AsthmaOption option : data) {
            if (option.select) {
                names.append(option.name).append(' ');
            }
        }
        // Names of selected options are joined by spaces. trim drops the last space and yields an
        // empty string when none is selected.
        return names.toString().trim();
    }

    @Test
    public void noneClearsTheOtherSymptomsAndASymptomClearsNone() {
        List<AsthmaOption> day = options("咳嗽", "喘息", "无");
        RecyclerView recyclerView = grid(day, false);

        tap(recyclerView, 0);
        tap(recyclerView, 1);
        assertEquals("咳嗽 喘息", selected(day));
        tap(recyclerView, 2);
        // Tapping 无 clears 咳嗽 and 喘息, and tapping 咳嗽 afterwards clears 无.
        assertEquals("无", selected(day));
        tap(recyclerView, 0);
        assertEquals("咳嗽", selected(day));
    }

    @Test
    public void anExclusiveGroupKeepsOneChoice() {
        List<AsthmaOption> excretion = options("正常", "便秘", "腹泻");
        RecyclerView recyclerView = grid(excretion, true);

        tap(recyclerView, 1);
        tap(recyclerView, 2);
        assertEquals("腹泻", selected(excretion));
        // A second tap on the chosen 腹泻 clears it, so the group may end with no choice.
        tap(recyclerView, 2);
        assertEquals("", selected(excretion));
    }
}
