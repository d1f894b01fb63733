/*
 * Drives EBBaseActivity's startup through StepsActivity, a subclass that records each init hook it
 * overrides. setup() runs onCreate, and initSteps must call the extras, top bar and other hooks in
 * that order. The string added with IntentClass must also be readable through the base's
 * mIntentClass. A second test checks that when dialogOnExit is set, destoryWithDialog shows a
 * dialog rather than finishing the screen.
 */
package com.obribex.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obribex.commons.common.IntentClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EBBaseActivityTest {

    /**
     * A screen on the base, in the form the app's screens take.
     */
    public static class StepsActivity extends EBBaseActivity {
        /**
         * Collects the hook names in the order they ran, so the test can check both the count and
         * the sequence.
         */
        final List<String> steps = new ArrayList<>();
        String extra;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
            // The three hooks are expected to run from this single initSteps call, made after the
            // content view is set.
            initSteps();
        }

        @Override
        protected void initExtraIntentData() {
            super.initExtraIntentData();
            // mIntentClass belongs to the base. Here it is expected to hold the string d1 that the
            // test added before starting the screen.
            extra = mIntentClass.getString();
            steps.add("extras");
        }

        @Override
        protected void initTopBarViews() {
            super.initTopBarViews();
            steps.add("topBar");
        }

        @Override
        protected void initOthers() {
            super.initOthers();
            steps.add("others");
        }
    }

    @Test
    public void screenStartsAndRunsItsStepsInOrder() {
        IntentClass intentClass = new IntentClass().addString("d1");
        // Binding to the application context and StepsActivity produces the intent that
        // buildActivity then starts.
        intentClass.bindIntent(RuntimeEnvironment.getApplication(), StepsActivity.class);
        Intent intent = intentClass.getIntent();

        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();

        assertEquals(3, activity.steps.size());
        assertEquals("extras", activity.steps.get(0));
        assertEquals("topBar", activity.steps.get(1));
        assertEquals("others", activity.steps.get(2));
        assertEquals("d1", activity.extra);
        // The test expects the screen just started to be what EBActivityExitReceiver reports as
        // its first activity.
        assertSame(activity, EBActivityExitReceiver.getFirstActivity());
    }

    /** With dialogOnExit set, leaving through the text form of destoryWithDialog asks first. */
    @Test
    public void exitWithDialogAsksBeforeLeaving() {
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        // Set after setup, so it only affects the exit call that follows.
        activity.dialogOnExit = true;

        // The text form takes the message, title and both button labels. The two trailing nulls
        // are passed exactly as they stand.
        activity.destoryWithDialog("确定退出吗？", "提示", "确定", "取消", null, null);

        // Asking first means the screen is not finishing yet, and the latest alert dialog is still
        // showing.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
