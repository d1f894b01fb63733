/*
 * Checks MedicineTokenFragment as a dialog-style sheet. The helper sets a click listener that
 * records the id of each view it receives, then shows the fragment and flushes the transaction.
 * Choosing the token view must pass exactly that view to the listener and close the sheet. The
 * cancel view must close it with nothing recorded.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obribex.child.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicineTokenFragmentTest {

    private static MedicineTokenFragment show(FragmentActivity activity, final List<Integer> clicked) {
        MedicineTokenFragment fragment = new MedicineTokenFragment();
        fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording view ids lets the tests tell which option reached the listener and how
                // many times it did.
                clicked.add(v.getId());
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "token");
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void choosingTakenHandsTheChoiceOnAndClosesTheSheet() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Integer> clicked = new ArrayList<>();
        MedicineTokenFragment fragment = show(activity, clicked);

        activity.findViewById(R.id.token_tv).performClick();
        // Dismissal is a fragment transaction, so it is flushed before isAdded is checked.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(1, clicked.size());
        assertEquals(R.id.token_tv, (int) clicked.get(0));
        assertFalse(fragment.isAdded());
    }

    @Test
    public void cancelClosesWithoutAChoice() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Integer> clicked = new ArrayList<>();
        MedicineTokenFragment fragment = show(activity, clicked);
        // Confirms the sheet was open first, so the later false result shows that cancel closed
        // it.
        assertTrue(fragment.isAdded());

        activity.findViewById(R.id.cancel_tv).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(clicked.isEmpty());
        assertFalse(fragment.isAdded());
    }
}
