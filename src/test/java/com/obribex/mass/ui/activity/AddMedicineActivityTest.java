/*
 * Starts AddMedicineActivity through its start helper, takes the intent that helper fires from the
 * caller, and builds the screen from it. Without arguments the screen finishes at once. In edit
 * mode, the test serves a plan and a server date and lets the HTTP client run only one call at a
 * time. It then checks that the two date fields show the plan's dates.
 */
package com.obribex.mass.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.mass.R;

import java.lang.reflect.Method;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AddMedicineActivityTest {

    /** Started with no medicine arguments, the screen just closes. */
    @Test
    public void closesWithoutArguments() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The medicine arguments are null.
        AddMedicineActivity.start(caller, null);
        // getNextStartedActivity returns the intent that start fired, so the screen receives
        // exactly the extras start put in.
        AddMedicineActivity activity = Robolectric.buildActivity(AddMedicineActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertTrue(activity.isFinishing());
    }

    /** Editing a plan, the server's date answering after the plan leaves the plan's dates. */
    @Test
    public void editKeepsThePlanDates() throws Exception {
        // The backend serves the plan detail with its two dates, and a separate server date.
        BackendForTests backend = new BackendForTests("{\"/yb-api/token_medicine/plan/detail\": {\"medicineName\": \"布地奈德\","
                + " \"medicineHistory\": \"2020-03-01\", \"planStartTime\": \"2020-03-02\"}, \"/yb-api/home/sys/date\": {\"date\": \"2024-05-06\"}}");
        // Reaches the shared OkHttpClient by reflection on the static getClient method, because
        // the test needs its Dispatcher.
        Method client = Class.forName("thunder.network.impl.HttpClientManager").getDeclaredMethod("getClient");
        client.setAccessible(true);
        final Dispatcher calls = ((OkHttpClient) client.invoke(null)).dispatcher();
        calls.setMaxRequests(1); // one call at a time: the plan (asked first) answers first
        // The finally block puts the limit back to OkHttp's default of 64 and stops the backend
        // even when an assert fails, because the client is shared with later tests.
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // These are the arguments for editing an existing plan; the middle one is null.
            AddMedicineActivity.start(caller, new MedicineArgBean("form-1", null, "info-1"));
            AddMedicineActivity activity = Robolectric.buildActivity(AddMedicineActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            // Waits until the dispatcher has nothing running or queued, meaning both calls are
            // done.
            BackendForTests.waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            // Idling runs the callbacks the calls posted to the main thread, so the views are
            // filled before the test reads them.
            shadowOf(Looper.getMainLooper()).idle();
            // Both fields hold the plan's dates, not the server date that answered later.
            assertEquals("2020-03-01", ((TextView) activity.findViewById(R.id.drug_history_tv)).getText().toString());
            assertEquals("2020-03-02", ((TextView) activity.findViewById(R.id.start_drug_time_tv)).getText().toString());
        } finally {
            calls.setMaxRequests(64);
            backend.stop();
        }
    }
}
