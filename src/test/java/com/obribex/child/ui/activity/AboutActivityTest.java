/*
 * Starts AboutActivity under EBApplication and checks that the version line reads the expected
 * version text.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 关于我们 names the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersion() {
        // setup runs create, start and resume, so the version view is filled before it is read.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 V1.0.0", ((TextView) activity.findViewById(R.id.version_view)).getText().toString());
    }
}
