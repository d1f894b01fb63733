/*
 * Exercises the free clinic screen against a backend that lists two doctors and accepts a POST
 * creating a free clinic form whose order needs no payment. The first test waits for the
 * RecyclerView to bind both rows, then reads the names and hospitals. The second stores a user
 * through LoginManager, taps the first row, and confirms the dialog. It then waits for the screen
 * to start the follow-up chat with that doctor. setUp builds a fresh backend before each test and
 * tearDown stops it.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.commons.manager.LoginManager;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class TheClinicActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // 李医生 has 3 places left and 王医生 has none, yet both are listed; the booking test taps only
        // the first row. The POST reply's needPay of 0 is the case in which the chat is expected
        // to open directly.
        backend = new BackendForTests("{\"/yb-api/free_clinic/list\": ["
                + "{\"doctorId\": \"d1\", \"doctorName\": \"李医生\", \"hospitalName\": \"协和医院\", \"remainderNum\": 3},"
                + "{\"doctorId\": \"d2\", \"doctorName\": \"王医生\", \"hospitalName\": \"儿童医院\", \"remainderNum\": 0}],"
                + " \"POST /yb-api/free_clinic\": {\"status\": 1, \"freeClinicStreamFormId\": \"$id\","
                + " \"createOrder\": {\"needPay\": 0}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The free clinic: the doctors who hold one are listed. */
    @Test
    public void listsTheClinicDoctors() throws Exception {
        TheClinicActivity activity = Robolectric.buildActivity(TheClinicActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.clinic_rv);
        // All three conditions are needed: the adapter is set asynchronously, its count reflects
        // the reply, and child views exist only after layout, so getChildAt(1) could be null if
        // the wait stopped at the count.
        BackendForTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                && list.getChildCount() >= 2);
        assertEquals("李医生", ((TextView) list.getChildAt(0).findViewById(R.id.doctor_name_tv)).getText().toString());
        assertEquals("协和医院", ((TextView) list.getChildAt(0).findViewById(R.id.hospital_tv)).getText().toString());
        assertEquals("王医生", ((TextView) list.getChildAt(1).findViewById(R.id.doctor_name_tv)).getText().toString());
    }

    /** Taking a free place: the free order the server makes opens the chat with that doctor. */
    @Test
    public void takingAPlaceOpensTheChat() throws Exception {
        // A user is stored before the activity is built, so the booking request is made as a
        // signed-in user.
        LoginManager.getInstance().saveUser("10001", "token", "refresh", "王小明", "男", "", 6, 74, 0, 0, 0);
        TheClinicActivity activity = Robolectric.buildActivity(TheClinicActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.clinic_rv);
        BackendForTests.waitUntil(() -> list.getChildCount() >= 2);
        list.getChildAt(0).performClick();
        // Tapping the row opens a confirmation dialog, and pressing its OK button is what sends
        // the POST to free_clinic.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();

        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes each intent it returns, so storing it here is the only way to inspect it
        // afterwards.
        BackendForTests.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChatForFollowupActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("李医生", next[0].getStringExtra("name"));
        // getIntExtra falls back to 0 when the extra is absent, so a missing chatType fails this
        // check instead of passing it.
        assertEquals(10, next[0].getIntExtra("chatType", 0));
    }
}
