/*
 * Tests the symptom screens AcuteActivityV2 and AcuteRAActivity against BackendForTests on an
 * empty seed. Each test starts a screen through its static startActivity, takes the recorded
 * intent from the application shadow and builds the activity from it. The extras are therefore
 * exactly those the app writes. The first test checks that the add button still opens the add
 * screen with its day id after a recreate; the second checks that saving an edited record posts
 * its date and time as one value.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.fragment.AcuteRecordsFragmentV2;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 症状记录 (AcuteActivityV2): today's records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AcuteActivityV2Test {

    /** Yesterday's symptoms, after the screen is recreated (a rotation): 添加 opens the add screen for that day. */
    @Test
    public void addAfterARotationOpensTheAddScreen() throws Exception {
        BackendForTests backend = new BackendForTests("{}");
        // On the application this only records the intent; the next statement turns it into a live
        // activity.
        AcuteActivityV2.startActivity(RuntimeEnvironment.getApplication(), "rp1", "d1", "昨日症状");
        ActivityController<AcuteActivityV2> controller = Robolectric.buildActivity(AcuteActivityV2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Recreating rebuilds the activity and its fragments as new instances, so the records
        // fragment is looked up only afterwards.
        controller.recreate();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AcuteRecordsFragmentV2) {
                fragment.getView().findViewById(R.id.submit_btn).performClick();
            }
        }
        // Stopping before the assertions means a failing assertion cannot leave the server
        // running.
        backend.stop();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcuteRAActivity.class.getName(), started.getComponent().getClassName());
        // The "d1" given to startActivity must arrive in the STRING0 extra of the add screen.
        assertEquals("d1", started.getStringExtra("STRING0"));
    }

    /** A record edited from the list goes back with its own day in front of the time. */
    @Test
    public void anEditedSymptomKeepsItsDay() throws Exception {
        BackendForTests backend = new BackendForTests("{}");
        SeizureRecordsResponseBean record = new SeizureRecordsResponseBean();
        record.symptomId = "s1";
        record.date = "2024-05-01";
        record.time = "08:30";
        record.symptom = "咳嗽";
        AcuteRAActivity.startActivity(RuntimeEnvironment.getApplication(), record, "rp1", "d1");
        AcuteRAActivity activity = Robolectric.buildActivity(AcuteRAActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.submit_btn).performClick();
        // Saving finishes the activity once the request is done; waiting for that ensures the post
        // has reached the server before it is read back.
        BackendForTests.waitUntil(activity::isFinishing);
        Object saved = backend.read("/yb-api/asthma/symptom");
        backend.stop();

        // The record's date and its time of 08:30 are sent as one string, separated by a space.
        assertEquals("2024-05-01 08:30", ((JSONArray) saved).getJSONObject(0).getString("date"));
    }
}
