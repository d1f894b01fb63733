/*
 * Checks that a failed answer with code "-8" opens the login screen for a result on the calling
 * activity. A plain Activity is set as the login class, and the test asserts the request code and
 * that no new-task flag is set.
 */
package com.obribex.commons.api.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obribex.commons.manager.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A screen whose request finds the user signed out gets the login screen's outcome back. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallbackWithToastTest {

    @After
    public void forgetLoginClass() {
        // The login class is static, so it is reset after the test to keep it out of later tests.
        ServiceCallbackWithToast.setLoginClass(null);
    }

    @Test
    public void aSignedOutAnswerOpensLoginForTheScreensResult() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceCallbackWithToast.setLoginClass(Activity.class);
        // The LoginManager flag is set before the failure is delivered, as the callback's handling
        // of a signed-out answer expects.
        LoginManager.getInstance().setStart(true);

        new ServiceCallbackWithToast<String>(screen) {
            @Override
            public void onSuccess(String s) {
            }
        }.onFailed("-8", "用户未登录");

        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ServiceCallbackWithToast.RELOGIN_REQUESTCODE, login.requestCode);
        // On Android, an activity started with FLAG_ACTIVITY_NEW_TASK does not deliver its result
        // back to the caller, so this flag must be absent.
        assertEquals(0, login.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
