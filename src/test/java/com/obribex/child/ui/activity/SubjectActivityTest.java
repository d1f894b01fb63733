/*
 * Checks that a topic page already showing one link switches to the link carried by a later intent
 * delivered through newIntent. The WebView is taken as the last child of the sub_layout container,
 * and Robolectric's shadow reports the URL that view was last asked to load.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A topic page opened again with a new link shows that link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class SubjectActivityTest {

    @Test
    public void newLinkIsLoaded() {
        ActivityController<SubjectActivity> controller = Robolectric.buildActivity(SubjectActivity.class,
                new Intent().putExtra("sub_url", "http://topic.example/1")).setup();
        // newIntent hands the second intent to the same activity instance, so a page that read
        // sub_url only while being created would still report the first link.
        controller.newIntent(new Intent().putExtra("sub_url", "http://topic.example/2"));
        RelativeLayout layout = (RelativeLayout) controller.get().findViewById(R.id.sub_layout);
        // The WebView is found by position rather than by id, so any view added to the layout
        // after it would break this cast.
        WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("http://topic.example/2", shadowOf(web).getLastLoadedUrl());
    }
}
