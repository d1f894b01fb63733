/*
 * Checks two broadcast receivers that act on a Robolectric activity. RefreshBroadcast calls the
 * host's RefreshCallback on its refresh action and finishes the host on a second action that the
 * caller chooses. ClassActionBroadcast finishes the host with RESULT_OK on its finish action. Each
 * test registers the receiver on the host, sends the intent and idles the main looper so the
 * receiver runs before the asserts.
 */
package com.obribex.child.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.obribex.child.ui.listener.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshBroadcastTest {
    /**
     * Keeps each refresh argument in arrival order, so the test can count the refreshes and read
     * their clean flag.
     */
    public static class HostActivity extends FragmentActivity implements RefreshCallback {
        final List<Boolean> refreshes = new ArrayList<>();

        @Override
        public void refresh(boolean clean) {
            refreshes.add(clean);
        }
    }

    @Test
    public void refreshActionRefreshesTheHostAndItsFinishActionClosesIt() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The filter lists both actions. A receiver only hears what its filter lists, so without
        // the second action the finish step would never arrive.
        IntentFilter filter = new IntentFilter(RefreshBroadcast.PEF_REFRESH_ACTION);
        filter.addAction("PEF_DONE");
        host.registerReceiver(new RefreshBroadcast(host, "PEF_DONE"), filter);

        host.sendBroadcast(new Intent(RefreshBroadcast.PEF_REFRESH_ACTION));
        // Delivery is posted to the main looper, and idling it runs the receiver; before that the
        // list is still empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.refreshes.size());
        // The refresh action reaches the callback with clean set to true, and it does not finish
        // the host.
        assertTrue(host.refreshes.get(0));
        assertFalse(host.isFinishing());

        host.sendBroadcast(new Intent("PEF_DONE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void finishActionClosesTheHostWithResultOk() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.registerReceiver(new ClassActionBroadcast(host), new IntentFilter(ClassActionBroadcast.FINISH_ACTION));

        host.sendBroadcast(new Intent(ClassActionBroadcast.FINISH_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
