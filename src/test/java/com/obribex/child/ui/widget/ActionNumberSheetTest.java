/*
 * Opens the number wheel sheet with a start number of 350 and a title, then checks that pressing
 * OK without turning the wheel hands that same number to the listener.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.obribex.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionNumberSheetTest {

    @Test
    public void okHandsBackTheNumberTheWheelStartedOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> picked = new ArrayList<>();
        ActionNumberSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setNumber(350)
                .setTitle("pef值")
                .setListener(new ActionNumberSheet.ActionNumberSheetListener() {
                    @Override
                    public void onOkButtonClick(int number) {
                        picked.add(number);
                    }
                })
                .show();
        // Runs the pending show transaction so the wheel's OK view exists in the window.
        activity.getSupportFragmentManager().executePendingTransactions();

        activity.getWindow().getDecorView().findViewById(R.id.wheelview_ok).performClick();

        // get(0) needs one callback to have arrived. A missing callback fails here with an index
        // error rather than a wrong value.
        assertEquals(350, (int) picked.get(0));
    }
}
