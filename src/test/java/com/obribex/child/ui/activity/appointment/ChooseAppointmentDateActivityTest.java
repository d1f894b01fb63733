/*
 * Checks booking a time slot on the appointment date screen for doctor d1. The backend's load
 * reply gives two remaining visits and one day with a single slot from 09:00 to 11:00. The test
 * waits for that slot to be listed, checks the submit label, and taps the slot and then submit.
 * applies reads back what was posted to the apply path by fetching the backend's record over HTTP
 * on its own port.
 */
package com.obribex.child.ui.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseAppointmentDateActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // doctorRemainingNum 2 becomes the 剩余2次 in the submit label, and the slot id slot1 is what
        // the apply body must carry as detailsId.
        backend = new BackendForTests("{\"/yb-api/outpatient/apply/load\": {\"doctorId\": \"d1\", \"doctorRemainingNum\": 2,"
                + " \"outpatientType\": 1, \"onlineAppointmentDays\": [{\"schedulerDate\": \"2024-05-06\", \"dayOfWeek\": \"周一\","
                + " \"remains\": 3, \"details\": [{\"id\": \"slot1\", \"remains\": 3, \"timePeriodFrom\": \"09:00\","
                + " \"timePeriodTo\": \"11:00\", \"appointmentAddress\": \"门诊楼3层\"}]}]},"
                + " \"/yb-api/home/patient_home\": {}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Booking: the doctor's free time slots are listed, and the chosen one is booked with the doctor's visits. */
    @Test
    public void booksTheChosenTimeSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper records the start on the application, and the intent is taken back below so
        // the activity is built with exactly the extras the helper packed, including the null
        // second argument.
        ChooseAppointmentDateActivity.startActivity(app, "d1", null, "李医生");
        ChooseAppointmentDateActivity activity = Robolectric.buildActivity(ChooseAppointmentDateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView slots = activity.findViewById(R.id.recycler);
        BackendForTests.waitUntil(() -> slots.getChildCount() > 0);
        assertEquals("09:00-11:00", ((TextView) slots.getChildAt(0).findViewById(R.id.time_tv)).getText().toString());
        // The label joins fixed text with doctorRemainingNum, so the 2 in the reply reads
        // 立即预约(剩余2次).
        assertEquals("立即预约(剩余2次)", ((TextView) activity.findViewById(R.id.submit_btn)).getText().toString());

        // The slot is selected before submit because the apply body's detailsId is taken from the
        // selected slot.
        slots.getChildAt(0).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        BackendForTests.waitUntil(() -> applies().size() > 0);
        JSONObject apply = applies().getJSONObject(0);
        assertEquals("slot1", apply.getString("detailsId"));
        assertEquals("d1", apply.getString("receiveId"));
        // The load reply's outpatientType is also 1, but this test does not show whether useType
        // is derived from it.
        assertEquals(1, apply.getIntValue("useType"));
    }

    private JSONArray applies() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + backend.getPort() + "/yb-api/outpatient/apply").openStream();
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the full
            // JSON body is parsed in a single call.
            Object data = JSON.parseObject(scanner.useDelimiter("\\A").next()).get("data");
            return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
        }
    }
}
