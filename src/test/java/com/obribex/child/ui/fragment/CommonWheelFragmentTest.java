/*
 * Checks CommonWheelFragment set up as a one-wheel picker. The helper wraps the options in an
 * anonymous CommonWheelAdapter and describes wheel 0 with a WheelViewArg holding that adapter and
 * a start index. It sets a title and a confirm listener that collects the values handed back, then
 * shows the fragment and flushes the transaction. One test confirms and expects the item at the
 * start index plus removal of the fragment. The other taps the root container and expects the
 * sheet to close only after setCancelWhenClickOutside(true), with nothing confirmed.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.CommonWheelAdapter;
import com.obribex.child.ui.adapter.WheelViewArg;
import com.obribex.child.ui.listener.OnWheelViewClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWheelFragmentTest {

    /** Shows the picker the way the smoking row does: one wheel of the options, at current. */
    private static CommonWheelFragment show(FragmentActivity activity, List<String> options, int current,
                                            final List<Object> confirmed) {
        // An empty anonymous subclass serves as the adapter; the options are supplied afterwards
        // through setAdapterObj.
        CommonWheelAdapter<String> adapter = new CommonWheelAdapter<String>() {
        };
        adapter.setAdapterObj(options);
        WheelViewArg arg = new WheelViewArg();
        arg.mWheel = CommonWheelFragment.WHEEL0;
        arg.mWheelAdapter = adapter;
        // mCurrentItem is a zero-based index into the options, and the wheel starts on it.
        arg.mCurrentItem = current;
        CommonWheelFragment fragment = new CommonWheelFragment();
        fragment.setTitleStr("选择吸烟情况");
        fragment.setWheelArgs(Collections.singletonList(arg));
        fragment.setOnWheelViewClickListener(new OnWheelViewClickListener<Object>() {
            @Override
            public void onClickConfirm(List<Object> dataType) {
                confirmed.addAll(dataType);
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "wheel");
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void confirmHandsBackTheItemOnTheShownWheel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Object> confirmed = new ArrayList<>();
        show(activity, Arrays.asList("不吸烟", "偶尔吸烟", "每天吸烟"), 2, confirmed);

        assertEquals("选择吸烟情况", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        activity.findViewById(R.id.confirm_tv).performClick();
        // Closing happens through a fragment transaction, so that transaction must be executed
        // before the tag lookup.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Start index 2 of three options is the last one, and since no wheel was moved, the
        // confirmed list holds just that item.
        assertEquals(Arrays.<Object>asList("每天吸烟"), confirmed);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wheel"));
    }

    @Test
    public void aTapOutsideTheWheelsClosesOnlyWhenAllowed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Object> confirmed = new ArrayList<>();
        CommonWheelFragment fragment = show(activity, Arrays.asList("不吸烟", "每天吸烟"), 0, confirmed);

        activity.findViewById(R.id.root_container_ll).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // By default, an outside tap leaves the fragment added.
        assertTrue(fragment.isAdded());

        fragment.setCancelWhenClickOutside(true);
        activity.findViewById(R.id.root_container_ll).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
        assertTrue(confirmed.isEmpty());
    }
}
