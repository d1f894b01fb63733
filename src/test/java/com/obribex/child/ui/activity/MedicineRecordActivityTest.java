/*
 * Drives the medicine reminder screens end to end through StartCommand, which signs in, opens
 * screens and hands back each next started activity, against a BackendStandIn server loaded from
 * the shared seed. Each test starts its own server and stops it in a finally block, so a failing
 * wait still frees it. The helpers chain screens: openMedicines reaches the list,
 * addFromTheCatalogue and edit each return the list shown again after saving, and rows flattens
 * the visible list into a string for the waits to compare. Each check polls through
 * BackendForTests.waitUntil because server answers arrive asynchronously.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/**
 * 我的 → 用药提醒 with the start seed: un-taking and taking today's medicine shows in the row that
 * the screen reads again; a saved plan's times show as doses to take until it is stopped (停用);
 * with the last one stopped, + 添加用药 adds one again; an edit (编辑) replaces the plan it
 * names; the 用药提醒 switch reads what was last sent, an edit leaving it as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineRecordActivityTest {

    @Test
    public void takingShowsInTheRereadRow() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            Activity medicines = openMedicines(start);
            // openMedicines leaves the row at 已服用, so the first click un-takes the dose and the
            // row should offer 服用; the second click takes it again.
            medicines.findViewById(R.id.take_btn).performClick();
            waitUntilTheRowOffers(medicines, "服用");
            medicines.findViewById(R.id.take_btn).performClick();
            waitUntilTheRowOffers(medicines, "已服用");
        } finally {
            server.stop();
        }
    }

    /**
     * The h640dp qualifier sets the screen height, and rows and getChildAt only see the rows the
     * RecyclerView has laid out.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void aSavedPlansTimesAreDosesUntilItIsStopped() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            Activity today = addFromTheCatalogue(start, openMedicines(start));
            // The seed's taken 08:00 dose stays first and the added plan contributes untaken 08:00
            // and 20:00 doses, giving three rows.
            BackendForTests.waitUntil(() -> "08:00 已服用;08:00 服用;20:00 服用;".equals(rows(today)));
            RecyclerView list = today.findViewById(R.id.recycler_view);
            ((SwipeMenuLayout) list.getChildAt(2)).getMenuView().getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
            // Stopping removes both doses of the added plan, not only the row clicked, which
            // leaves the seed's dose.
            BackendForTests.waitUntil(() -> "08:00 已服用;".equals(rows(today)));
            ((SwipeMenuLayout) list.getChildAt(0)).getMenuView().getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
            // With no rows left, the add entry container_rl must be present again, because the
            // next add clicks it.
            BackendForTests.waitUntil(() -> rows(today).isEmpty() && today.findViewById(R.id.container_rl) != null);
            Activity added = addFromTheCatalogue(start, today);
            // Adding again yields only the new plan's two untaken doses.
            BackendForTests.waitUntil(() -> "08:00 服用;20:00 服用;".equals(rows(added)));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void anEditReplacesThePlanItNames() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            // Editing row 0's first time to 09:45 replaces the seed plan's time rather than adding
            // a dose, so a single untaken row remains.
            Activity edited = edit(start, openMedicines(start), 0, 0, 9, 45);
            BackendForTests.waitUntil(() -> "09:45 服用;".equals(rows(edited)));
            Activity added = addFromTheCatalogue(start, edited);
            BackendForTests.waitUntil(() -> "09:45 服用;08:00 服用;20:00 服用;".equals(rows(added)));
            // Row 2 is the added plan's second dose; moving its place 1 from 20:00 to 21:30 leaves
            // the other rows unchanged.
            Activity today = edit(start, added, 2, 1, 21, 30);
            BackendForTests.waitUntil(() -> "09:45 服用;08:00 服用;21:30 服用;".equals(rows(today)));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void theReminderSwitchKeepsWhatWasLastSent() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            Activity edited = edit(start, openMedicines(start), 0, 0, 9, 45);
            BackendForTests.waitUntil(() -> "09:45 服用;".equals(rows(edited)));
            // The reminder switch reads checked after the first edit.
            assertTrue(((ToggleButton) edited.findViewById(R.id.medication_plan_notify_tgb)).isChecked());
            // The click turns reminders off; the next edit does not touch the switch, so it must
            // still read off afterwards.
            edited.findViewById(R.id.medication_plan_notify_tgb).performClick();
            Activity again = edit(start, edited, 0, 0, 10, 15);
            BackendForTests.waitUntil(() -> "10:15 服用;".equals(rows(again)));
            assertFalse(((ToggleButton) again.findViewById(R.id.medication_plan_notify_tgb)).isChecked());
        } finally {
            server.stop();
        }
    }

    /** 添加用药 → the catalogue's first daily medicine → 保存, back on today's list. */
    private static Activity addFromTheCatalogue(StartCommand start, Activity medicines) throws Exception {
        // container_rl is the add entry on the list; start.next(5000) returns the next activity
        // the app starts, with 5000 as its wait bound.
        medicines.findViewById(R.id.container_rl).performClick();
        Activity catalogue = start.next(5000);
        // The catalogue fills asynchronously, so its add button is waited for before the click.
        BackendForTests.waitUntil(() -> catalogue.findViewById(R.id.add_medicine_btn) != null);
        catalogue.findViewById(R.id.add_medicine_btn).performClick();
        // The screen after the catalogue is saved with its defaults untouched, and the activity
        // started after that is the list again.
        start.next(5000).findViewById(R.id.submit_btn).performClick();
        return start.next(5000);
    }

    /** 编辑 of a dose row (its swipe menu's second item): the plan's time at place picked as hour:minute, 保存. */
    private static Activity edit(StartCommand start, Activity medicines, int row, int place, int hour, int minute) throws Exception {
        RecyclerView list = medicines.findViewById(R.id.recycler_view);
        ((SwipeMenuLayout) list.getChildAt(row)).getMenuView().getChildAt(1).performClick();
        Activity editor = start.next(5000);
        ViewGroup plan = editor.findViewById(R.id.drug_plan_lv);
        // The plan's time rows load asynchronously, and place must index a row that already
        // exists.
        BackendForTests.waitUntil(() -> plan.getChildCount() > place);
        plan.getChildAt(place).findViewById(R.id.time_tv).performClick();
        // The time picker's wheels appear in the editor's hierarchy, and wheel item h is hour h,
        // as edit(…, 9, 45) producing 09:45 shows.
        BackendForTests.waitUntil(() -> editor.findViewById(R.id.hour_wheel) != null);
        ((LiteWheelView) editor.findViewById(R.id.hour_wheel)).setCurrentItem(hour);
        ((LiteWheelView) editor.findViewById(R.id.minute_wheel)).setCurrentItem(minute);
        // confirm_tv closes the picker with the chosen time before submit_btn saves the plan.
        editor.findViewById(R.id.confirm_tv).performClick();
        editor.findViewById(R.id.submit_btn).performClick();
        return start.next(5000);
    }

    /** Signed in as the seed's user: 我的 → 用药提醒, once today's row offers 已服用. */
    private static Activity openMedicines(StartCommand start) throws Exception {
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // Tab 3 holds the medication reminder entry clicked next.
        start.openTab(3);
        main.findViewById(R.id.medication_remind_ptv).performClick();
        Activity medicines = start.next(5000);
        // Waiting for 已服用 makes every test start from the seed's taken dose.
        waitUntilTheRowOffers(medicines, "已服用");
        return medicines;
    }

    /** Each dose row of the list: its time and what its button offers. */
    private static String rows(Activity medicines) {
        // Only children holding a time_tv count, so views without a time are skipped; two dose
        // rows give "08:00 服用;20:00 服用;" and no rows give an empty string.
        RecyclerView list = medicines.findViewById(R.id.recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView time = list.getChildAt(i).findViewById(R.id.time_tv);
            if (time != null) {
                rows.append(time.getText()).append(' ')
                        .append(((TextView) list.getChildAt(i).findViewById(R.id.take_btn)).getText()).append(';');
            }
        }
        return rows.toString();
    }

    private static void waitUntilTheRowOffers(Activity medicines, String text) throws Exception {
        // findViewById returns the first take_btn in the hierarchy, which is the first row's, and
        // the null check covers the moment before the list loads.
        BackendForTests.waitUntil(() -> medicines.findViewById(R.id.take_btn) != null
                && text.equals(((TextView) medicines.findViewById(R.id.take_btn)).getText().toString()));
    }
}
