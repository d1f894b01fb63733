/*
 * Shows an OkDialogFragment built with the activity and a message, then recreates the activity as
 * a rotation would. The fragment restored under the tag ok must still show the same message. The
 * text is looked up through the dialog window, not the fragment view.
 */
package com.obribex.commons.widget;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obribex.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OkDialogFragmentTest {

    /** The dialog the system brings back after a rotation still shows its message. */
    @Test
    public void theDialogBroughtBackAfterARotationKeepsItsMessage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // The third argument is passed as null, exactly as it stands.
        new OkDialogFragment(activity, "预约成功!", null).show(activity.getSupportFragmentManager(), "ok");
        // Applies the show at once, so the fragment exists before recreate and is there to be
        // restored.
        activity.getSupportFragmentManager().executePendingTransactions();

        FragmentActivity rotated = controller.recreate().get();
        rotated.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("ok");
        // The message view is found through getDialog, so the restored fragment must have rebuilt
        // its dialog with the content view in it.
        TextView content = (TextView) dialog.getDialog().findViewById(R.id.confirm_dialog_content);

        assertEquals("预约成功!", content.getText().toString());
    }
}
