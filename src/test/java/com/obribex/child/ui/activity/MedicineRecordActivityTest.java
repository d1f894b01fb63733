package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * 我的 → 用药提醒 with the start seed: un-taking and taking today's medicine shows in the row that
 * the screen reads again.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineRecordActivityTest {

    @Test
    public void takingShowsInTheRereadRow() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            start.signIn("13800000001", "123456");
            Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
            start.openTab(3);
            main.findViewById(R.id.medication_remind_ptv).performClick();
            Activity medicines = start.next(5000);
            waitUntilTheRowOffers(medicines, "已服用");
            medicines.findViewById(R.id.take_btn).performClick();
            waitUntilTheRowOffers(medicines, "服用");
            medicines.findViewById(R.id.take_btn).performClick();
            waitUntilTheRowOffers(medicines, "已服用");
        } finally {
            server.stop();
        }
    }

    private static void waitUntilTheRowOffers(Activity medicines, String text) throws Exception {
        BackendForTests.waitUntil(() -> medicines.findViewById(R.id.take_btn) != null
                && text.equals(((TextView) medicines.findViewById(R.id.take_btn)).getText().toString()));
    }
}
