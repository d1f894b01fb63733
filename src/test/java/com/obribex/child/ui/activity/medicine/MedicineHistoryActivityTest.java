/*
 * Drives the medicine history and its dose record end to end against a local backend seeded from
 * the file at StartCommand.SEED. The helper open() starts the history for plan1, taps its first
 * row, and builds the record screen from the intent that tap fires. It also stores the history it
 * built in the shared static field. The test sets the time through the wheels and submits, then
 * reopens the record and sets the status. Finally it checks both the history left under the record
 * and a freshly opened record.
 */
package com.obribex.child.ui.activity.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.HistoryMedicationRAActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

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

/**
 * The medicine history lists the doses taken, and a dose opens its record; a record keeps its
 * last edits, in the order they were made, and the history lists them when the record closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MedicineHistoryActivityTest {
    private BackendForTests backend;
    /**
     * Static because the static open() assigns it. Each call replaces it, so after the second
     * open() the field points at the history built then, which is the one checked once the record
     * finishes.
     */
    private static MedicineHistoryActivity history;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aDoseOpensItsRecord() throws Exception {
        // The seed file is read as UTF-8 so that the Chinese text in it reaches the backend
        // intact.
        backend = new BackendForTests(new String(Files.readAllBytes(Paths.get(StartCommand.SEED)), StandardCharsets.UTF_8));

        // 用药时间 07:30 → 确定, then 服药状态 未服: reopened, the record keeps both
        Activity record = open();
        record.findViewById(R.id.drug_time_rl).performClick();
        StartCommand.settle(300);
        ((LiteWheelView) record.findViewById(R.id.hour_wheel)).setCurrentItem(7);
        ((LiteWheelView) record.findViewById(R.id.minute_wheel)).setCurrentItem(30);
        record.findViewById(R.id.confirm_tv).performClick();
        record.findViewById(R.id.submit_btn).performClick();
        // Submitting is expected to close the record, and waiting for isFinishing keeps the next
        // open() from starting before it does.
        BackendForTests.waitUntil(record::isFinishing);
        record = open();
        record.findViewById(R.id.drug_token_rl).performClick();
        StartCommand.settle(300);
        // No submit click follows, because choosing this status is expected to close the record by
        // itself.
        record.findViewById(R.id.un_token_tv).performClick();
        BackendForTests.waitUntil(record::isFinishing);

        // the history under the record lists the edited dose without being reopened
        StartCommand.settle(1500);
        // Reads the history built by the second open(), not a new one, so the edits must reach a
        // screen that was already showing.
        View row = ((RecyclerView) history.findViewById(R.id.health_policy_recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("07:30", ((TextView) row.findViewById(R.id.pef_title_tv)).getText().toString());
        assertEquals("未服", ((TextView) row.findViewById(R.id.pef_status_tv)).getText().toString());
        record = open();
        assertEquals("07:30", ((TextView) record.findViewById(R.id.drug_time_tv)).getText().toString());
        assertEquals("未服", ((TextView) record.findViewById(R.id.drug_token_tv)).getText().toString());
    }

    /** Opens the history and taps its first dose, which opens that dose's record. */
    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        MedicineHistoryActivity.startActivity(app, "plan1", null, null, false, null, null, null, 0);
        history = Robolectric.buildActivity(MedicineHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);

        RecyclerView list = history.findViewById(R.id.health_policy_recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // settle above has to come first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ripple_rrl).performClick();
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryMedicationRAActivity.class.getName(), record.getComponent().getClassName());
        // The dose passed to the record carries planId h1, a different id from the plan1 the
        // history was opened with.
        assertEquals("h1", ((MedicineBean) record.getSerializableExtra("SERIALIZABLE")).planId);
        return Robolectric.buildActivity(HistoryMedicationRAActivity.class, record).setup().get();
    }
}
