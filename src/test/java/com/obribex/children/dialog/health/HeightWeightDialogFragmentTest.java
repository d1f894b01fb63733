/*
 * Shows the height and weight dialog directly through its fragment and checks its inputs and
 * confirm button. One test confirms a valid pair and reads the HealthInfoCommand handed to the
 * submit listener. Another shows out-of-range input being cleared and an empty weight being
 * refused with a toast. The last replays a select-then-type edit on the height field.
 */
package com.obribex.children.dialog.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.obribex.child.R;
import com.obribex.commons.entity.HealthInfoCommand;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeightWeightDialogFragmentTest {

    /**
     * Shows the fragment and runs the pending transaction so the dialog exists, then returns it.
     * Every submitted command is added to the given list.
     */
    private static Dialog show(FragmentActivity activity, final List<HealthInfoCommand> submitted) {
        HeightWeightDialogFragment fragment = new HeightWeightDialogFragment();
        fragment.setSubmitListener(new HeightWeightDialogFragment.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(HealthInfoCommand command, HeightWeightDialogFragment dialog) {
                submitted.add(command);
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "height_weight");
        activity.getSupportFragmentManager().executePendingTransactions();
        // getDialog only returns the dialog after the transaction has run, which is why
        // executePendingTransactions comes first.
        return fragment.getDialog();
    }

    @Test
    public void confirmHandsBackTheHeightAndWeight() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<HealthInfoCommand> submitted = new ArrayList<>();
        Dialog dialog = show(activity, submitted);

        ((EditText) dialog.findViewById(R.id.edit_height)).setText("172");
        ((EditText) dialog.findViewById(R.id.edit_weight)).setText("58");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // the bound click takes the next click only once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, submitted.size());
        // The typed strings come back as the floats 172 and 58, compared with no tolerance.
        assertEquals(172f, submitted.get(0).height, 0f);
        assertEquals(58f, submitted.get(0).weight, 0f);
    }

    @Test
    public void anEmptyWeightIsRefusedAndOutOfRangeInputIsDropped() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<HealthInfoCommand> submitted = new ArrayList<>();
        Dialog dialog = show(activity, submitted);

        EditText height = (EditText) dialog.findViewById(R.id.edit_height);
        // 300 is out of range, so the field is emptied at once, before any confirm.
        height.setText("300");
        assertEquals("", height.getText().toString());
        // 120 is kept, but the weight field stays empty.
        height.setText("120");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // the bound click takes the next click only once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing reaches the listener; the refusal shows only as the toast.
        assertTrue(submitted.isEmpty());
        assertEquals("请填写体重！", ShadowToast.getTextOfLatestToast());
    }

    /** Typing over the selected height replaces it with the digits typed. */
    @Test
    public void typingOverTheSelectedHeightReplacesIt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Dialog dialog = show(activity, new ArrayList<HealthInfoCommand>());

        EditText height = (EditText) dialog.findViewById(R.id.edit_height);
        height.setText("172");
        // the whole height selected, then 1, 6 and 5 typed
        height.getText().replace(0, 3, "1");
        height.append("6");
        height.append("5");

        assertEquals("165", height.getText().toString());
    }
}
