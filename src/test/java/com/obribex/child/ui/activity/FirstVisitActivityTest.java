/*
 * Builds FirstVisitActivity from a one-symptom list and an inquiry id, then recreates it as a
 * rotation would. It taps the title-bar submit, confirms the dialog, and checks that the
 * first-visit form request reaches the backend.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.entity.From;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 症状详情 (FirstVisitActivity): the first-visit form of an inquiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class FirstVisitActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A form recreated by a rotation is still sent on 提交. */
    @Test
    public void submitsTheFormAfterARotation() throws Exception {
        backend = new BackendForTests("{}");
        From symptom = new From();
        symptom.setKey("cough");
        symptom.setName("咳嗽");
        // The symptom's child list is set to an empty list, giving it no sub-options.
        symptom.setFromList(new ArrayList<From>());
        ArrayList<From> list = new ArrayList<>();
        list.add(symptom);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstVisitActivity.class)
                .putExtra("list", list).putExtra("STRING0", "inq1");
        ActivityController<FirstVisitActivity> controller = Robolectric.buildActivity(FirstVisitActivity.class, intent).setup();
        // recreate runs the destroy and create cycle on the same controller. The get() call
        // afterwards therefore returns the new instance, and it is that instance's restored state
        // that must still submit.
        controller.recreate();

        // Submitting first asks for confirmation in an AlertDialog, and pressing its positive
        // button is what starts the send.
        controller.get().findViewById(R.id.txtTitleRight).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BackendForTests.waitUntil(() -> backend.read("/yb-api/inquiry/form/first") != null);
        assertNotNull(backend.read("/yb-api/inquiry/form/first"));
    }
}
