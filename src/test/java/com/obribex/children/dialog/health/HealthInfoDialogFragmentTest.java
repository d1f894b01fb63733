/*
 * Runs the health record editor end to end against a local test backend that is started from the
 * seed data and signed in through StartCommand. The test saves one allergy choice, then reopens
 * the allergy dialog and finds the choice ticked. It unticks that choice, ticks another and saves
 * again, and the editor's chip list must then hold only the new choice. editor() and save() each
 * wait a fixed time for the screen to settle, and the server is stopped after every test.
 */
package com.obribex.children.dialog.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/**
 * 健康档案's editor, signed in against the stand-in holding the start seed: a choice the record
 * already holds, opened in the 过敏史 dialog, can be taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoDialogFragmentTest {
    private BackendStandIn server;
    /**
     * Opens screens from intents and, through next with a millisecond count, returns the screen
     * that a click started.
     */
    private final StartCommand start = new StartCommand();

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens 健康档案's editor and its 过敏史 dialog; the dialog's option that shows this text. */
    private Activity editor() {
        // Opens the record screen and taps its complete-info entry, which starts the editor that
        // next returns.
        start.open(new Intent(RuntimeEnvironment.getApplication(), HealthInfoActivity.class))
                .findViewById(R.id.tv_perfect_message).performClick();
        Activity editor = start.next(3000);
        editor.findViewById(R.id.tv_allergic).performClick();
        // Gives the dialog time to appear before ShadowDialog is asked for the latest one.
        StartCommand.settle(300);
        return editor;
    }

    /**
     * Scans the latest dialog's button layout for the CheckBox with this text. The loop has no
     * bound, so a text that is absent ends in a NullPointerException once getChildAt runs past the
     * last child and returns null.
     */
    private static CheckBox option(String text) {
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_buttons);
        for (int i = 0; ; i++) {
            if (((CheckBox) options.getChildAt(i)).getText().toString().equals(text)) {
                return (CheckBox) options.getChildAt(i);
            }
        }
    }

    /**
     * Taps the dialog's submit and waits a second so the save can complete.
     */
    private static void save() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        StartCommand.settle(1000);
    }

    @Test
    public void aSavedChoiceUntickedIsSavedNoMore() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
        editor();
        // The first pass saves one choice, so the second pass starts from a record that already
        // holds it.
        option("花粉").setChecked(true);
        save();

        Activity editor = editor();
        // The reopened dialog shows the choice that the record already holds.
        assertTrue(option("花粉").isChecked());
        option("花粉").setChecked(false);
        option("尘螨").setChecked(true);
        save();
        // the editor shows a chip for each choice the save sent
        ViewGroup chips = (ViewGroup) editor.findViewById(R.id.allergic_history);
        // One chip, not two: the unticked choice was not sent again.
        assertEquals(1, chips.getChildCount());
        assertEquals("尘螨", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
