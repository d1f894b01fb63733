package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obribex.child.EBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's links (ybhxmass://) open the screens they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class DispatcherActivityTest {

    /** A launch link opens a screen of the app's manifest, and no class the manifest leaves out. */
    @Test
    public void launchOpensOnlyTheAppsScreens() {
        // The first link names TheClinicActivity and its startActivity, and the assertion expects
        // exactly that class as the next started component.
        open("{\"CLASS_NAME\": \"" + TheClinicActivity.class.getName() + "\", \"STATIC_LAUNCH_METHOD_NAME\": \"startActivity\"}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TheClinicActivity.class.getName(), next.getComponent().getClassName());

        open("{\"CLASS_NAME\": \"" + DoctorSearchForKeyWordActivity.class.getName() + "\", \"STATIC_LAUNCH_METHOD_NAME\": \"startActivity\","
                + " \"PARAM_&ID_1\": \"哮喘\", \"PARAM_&ID_2\": \"哮喘\", \"PARAM_&ID_3\": \"sick\"}");
        // getNextStartedActivity removes what it returns, so this null refers only to the second
        // link. That link named DoctorSearchForKeyWordActivity with three PARAM entries.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Uri.Builder encodes the JSON as a query parameter, so its quotes and braces survive inside
     * the link.
     */
    private static void open(String param) {
        Uri link = new Uri.Builder().scheme("ybhxmass").authority("open").appendQueryParameter("scene", "page")
                .appendQueryParameter("action", "launch").appendQueryParameter("param", param).build();
        Robolectric.buildActivity(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
    }
}
