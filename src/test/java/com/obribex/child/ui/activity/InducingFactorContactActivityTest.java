/*
 * Checks that submitting the contact factor form without touching the smoking picker sends the
 * smoking status the form loaded. The backend serves the loaded form, and the test launches the
 * activity from its recorded intent. It waits for the smoking text, submits, waits for the
 * activity to finish, and reads what the backend recorded for the same path.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 刺激性物质接触: contact factors and smoking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InducingFactorContactActivityTest {

    /** Submitting without opening the smoking picker keeps the smoking status the form loaded. */
    @Test
    public void submitKeepsTheLoadedSmokingStatus() throws Exception {
        // The loaded status is the name 不吸烟, and its option s0 carries select true.
        BackendForTests backend = new BackendForTests("{\"/yb-api/asthma/incentive_info\": {\"smoke\": \"不吸烟\","
                + " \"smokeOptionList\": [{\"name\": \"吸烟\", \"code\": \"s1\"}, {\"name\": \"不吸烟\", \"code\": \"s0\", \"select\": true}],"
                + " \"incentiveInfoOptionList\": [{\"name\": \"尘螨\", \"code\": \"c1\", \"select\": true}]}}");
        InducingFactorContactActivity.startActivity(RuntimeEnvironment.getApplication(), "rp1", "d1", 0);
        InducingFactorContactActivity activity = Robolectric.buildActivity(InducingFactorContactActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Submitting before this text appears could send a form whose status has not loaded yet.
        BackendForTests.waitUntil(() -> "不吸烟".equals(String.valueOf(((TextView) activity.findViewById(R.id.smoking_tv)).getText())));

        activity.findViewById(R.id.submit_btn).performClick();
        // The screen finishing is taken as the sign that the save request has been made.
        BackendForTests.waitUntil(activity::isFinishing);
        // Read before stop, while the backend still holds the recorded body.
        Object saved = backend.read("/yb-api/asthma/incentive_info");
        backend.stop();

        // The option code s0 is sent, not the displayed name.
        assertEquals("s0", ((JSONObject) saved).getString("smoke"));
    }
}
