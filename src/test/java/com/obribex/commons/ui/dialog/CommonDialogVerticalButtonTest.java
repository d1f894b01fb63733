/*
 * Shows CommonDialogVerticalButton with one button inside a FragmentActivity, then recreates the
 * activity as a rotation would. The FragmentManager rebuilds the fragment as a new instance under
 * the tag vertical. That restored fragment must still hold one child in ll_buttons, with the same
 * button text.
 */
package com.obribex.commons.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.CommonDialogButtonDTO;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogVerticalButtonTest {

    /** The dialog the system brings back after a rotation still shows its button. */
    @Test
    public void theDialogBroughtBackAfterARotationKeepsItsButtons() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ArrayList<CommonDialogButtonDTO> buttons = new ArrayList<>();
        CommonDialogButtonDTO button = new CommonDialogButtonDTO();
        button.btnStr = "在线咨询(剩余3次)";
        buttons.add(button);
        CommonDialogVerticalButton.newInstance("图文咨询", "1对1咨询问答", buttons)
                .show(activity.getSupportFragmentManager(), "vertical");
        // Applies the show transaction at once, so the fragment is attached before recreate and is
        // there to be restored.
        activity.getSupportFragmentManager().executePendingTransactions();

        FragmentActivity rotated = controller.recreate().get();
        // Lets the recreated activity finish restoring its fragments before the tag lookup.
        rotated.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("vertical");
        // The layout is taken from the restored fragment's view. It should hold one child per
        // button DTO, so one here.
        ViewGroup buttonsLayout = (ViewGroup) dialog.getView().findViewById(R.id.ll_buttons);

        assertEquals(1, buttonsLayout.getChildCount());
        assertEquals("在线咨询(剩余3次)", ((TextView) buttonsLayout.getChildAt(0)).getText().toString());
    }
}
