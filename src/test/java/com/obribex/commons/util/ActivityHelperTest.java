/*
 * Tests two ActivityHelper calls. startActivityForResult must launch the IntentClass's bound
 * intent from the activity it was bound to, with request code 256 and its extras intact.
 * finishActivityWithRefreshResult must set RESULT_OK with an intent carrying UPDATE=true plus the
 * given extras, and then finish the activity.
 */
package com.obribex.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obribex.commons.common.IntentClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    @Test
    public void startForResultUsesTheRequestCodeTheCallersReloadOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", "patient");
        // startActivityForResult receives only the IntentClass, so the launching activity is
        // expected to come from this binding.
        intentClass.bindIntent(activity, Activity.class);

        ActivityHelper.startActivityForResult(intentClass);

        // Robolectric records the launch rather than starting anything, which lets the request
        // code and extras be read back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(256, started.requestCode);
        assertEquals("patient", started.intent.getStringExtra("STRING"));
    }

    @Test
    public void refreshResultHandsBackUpdateWithTheValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentClass intentClass = new IntentClass();
        // This IntentClass is never bound. The activity to finish is passed to the helper
        // separately.
        intentClass.addString("STRING", "key");

        ActivityHelper.finishActivityWithRefreshResult(activity, intentClass);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("UPDATE", false));
        assertEquals("key", result.getStringExtra("STRING"));
        assertTrue(activity.isFinishing());
    }
}
