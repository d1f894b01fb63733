package com.obribex.mass;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourceResolves() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.obribex.mass", context.getPackageName());
        assertEquals("Mass", context.getString(R.string.app_name));
    }
}
