/*
 * Starts the inquiry detail screen against a BackendForTests that answers the detail request,
 * waits for the footer to show, then clicks the chat button and checks which activity the click
 * started. The backend is created inside the test and stopped in tearDown, so every test must
 * assign it before it ends.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InquiryDetailActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A finished inquiry whose detail names no type and no doctor still shows, and its chat opens. */
    @Test
    public void detailWithoutTypeOrDoctorOpensTheChat() throws Exception {
        // The detail answer carries only a status and a conclusion text, with no type or doctor
        // fields, which is the case under test.
        backend = new BackendForTests("{\"/yb-api/queryinquirydetail\": {\"status\": 3, \"conclusion\": {\"word\": \"多喝水，注意休息\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class);
        intent.putExtra("sessionId", "s1");
        intent.putExtra("status", 3);
        intent.putExtra("isfinish", true);
        InquiryDetailActivity activity = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        View footer = activity.findViewById(R.id.footer_layout);
        // The detail answer arrives asynchronously, so the click waits until the footer's
        // visibility shows that the answer was handled.
        BackendForTests.waitUntil(() -> footer.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_im).performClick();
        // getNextStartedActivity returns the intent the click fired without launching it, so only
        // the target class is compared.
        assertEquals(ChatForInquiryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
