/*
 * Checks that clicking a URLSpanner built for one link of a message's link list starts an activity
 * that carries that link.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLSpannerTest {

    /** As in a chat message holding two links: the tapped one opens. */
    @Test
    public void aTappedLinkOpensItsOwnUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedList<String> urls = new LinkedList<>(Arrays.asList("http://a.example/1", "http://b.example/2"));

        // The span is clicked with a null widget. The link to open is the span's own url, while
        // the list holds both links of the message.
        new URLSpanner("http://b.example/2", urls, activity).onClick(null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the tapped url, second in the list, as a Serializable extra
        // under BUNDLE_SERIALIZABLE.
        assertEquals("http://b.example/2", next.getExtras().getSerializable("BUNDLE_SERIALIZABLE"));
    }
}
