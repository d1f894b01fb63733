package com.flyco.banner.widget.Banner.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseBannerTest {

    /** A banner as the app's subclasses make one: a page per item, no indicator. */
    static class TextBanner extends BaseBanner<String, TextBanner> {
        TextBanner(Context context) {
            super(context);
        }

        @Override
        public View onCreateItemView(int position) {
            TextView page = new TextView(context);
            page.setText(list.get(position));
            return page;
        }

        @Override
        public View onCreateIndicator() {
            return null;
        }

        @Override
        public void setCurrentIndicator(int position) {
        }

        @Override
        public void onTitleSlect(TextView tv, int position) {
        }
    }

    private TextBanner startedBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBanner banner = new TextBanner(activity);
        activity.setContentView(banner);
        banner.setSource(Arrays.asList("a", "b")).startScroll();
        return banner;
    }

    @Test
    public void turnsToTheNextPageAndAfterTheLastToTheFirst() {
        TextBanner banner = startedBanner();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }

    @Test
    public void holdsStillWhenAutoScrollIsTurnedOffAfterTheStart() {
        TextBanner banner = startedBanner();
        banner.setAutoScrollEnable(false);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }
}
