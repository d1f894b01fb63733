/*
 * Builds the image banner in a plain activity with two empty banner items, turns on auto scroll,
 * and advances the main looper clock to check that the page moves forward and then wraps back to
 * the first. Fresco is initialised first, with SoLoader in test mode and native code disabled, so
 * it can start on the JVM.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.obribex.commons.entity.response.DoctorIndexBean;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageBannerTest {

    /** The home banner of two pictures (HomeFragment's setup) turns to the next one, and after the last back to the first. */
    @Test
    public void turnsToTheNextPictureAndAfterTheLastToTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Has to run before Fresco.initialize, together with the disabled native code below.
        SoLoader.setInTestMode();
        Fresco.initialize(activity.getApplication(), ImagePipelineConfig.newBuilder(activity.getApplication())
                .experiment().setNativeCodeDisabled(true).build());
        SimpleImageBanner banner = new SimpleImageBanner(activity);
        activity.setContentView(banner);
        banner.setRound(false);

        // Two pages give indexes 0 and 1. startScroll is chained on what setSource returns, and
        // auto scroll is switched on afterwards.
        banner.setSource(Arrays.asList(new DoctorIndexBean.DoctorBannerVO(), new DoctorIndexBean.DoctorBannerVO())).startScroll();
        banner.setAutoScrollEnable(true);
        // Advances the main looper clock by five seconds and runs whatever was posted in that
        // span. The test expects one page turn per step.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // From the last page, index 1, the next turn wraps to 0 rather than going on to 2.
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }
}
