/*
 * Tests the inquiry tab of InquiryRecordsActivity against a BackendForTests server that is started
 * before each test, stopped after it, and serves one record. openInquiries launches the activity,
 * settles pending loading and finds the InquiryRecordsFragment whose type is 0. The tests check
 * the first row's text, a single item decoration after detach and reattach, tab types 0 and 1
 * after recreation, and a click starting ChatForInquiryActivity with the session id.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.InquiryRecordsActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 咨询记录's inquiry tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InquiryRecordsFragmentTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The one record's id is what the chat intent must carry, and its doctor name is what the
        // row text must contain.
        backend = new BackendForTests("{\"/yb-api/queryrecords\": [{\"id\": \"s1\", \"status\": 1, \"doctorId\": \"d1\","
                + " \"doctorName\": \"李华\", \"year\": 2023, \"month\": 11, \"day\": 20}]}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** The inquiry tab's list, once the screen has opened and loaded. */
    private static RecyclerView openInquiries() {
        InquiryRecordsActivity activity = Robolectric.setupActivity(InquiryRecordsActivity.class);
        // Lets the backend request finish and its result reach the list before the fragments are
        // searched.
        StartCommand.settle(1500);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The activity holds more than one InquiryRecordsFragment, told apart by type, and
            // type 0 is the inquiry tab.
            if (fragment instanceof InquiryRecordsFragment && ((InquiryRecordsFragment) fragment).type == 0) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Thrown as an AssertionError so that a missing tab fails the calling test instead of
        // returning null.
        throw new AssertionError("no inquiry tab");
    }

    @Test
    public void opensWithTheRecords() {
        RecyclerView list = openInquiries();

        assertEquals("您向李华医生发起了一次问诊", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** Back on the tab after its view was dropped, the list keeps one set of date headers. */
    @Test
    public void aRecreatedTabKeepsOneHeaderDecoration() {
        RecyclerView list = openInquiries();
        InquiryRecordsActivity activity = (InquiryRecordsActivity) list.getContext();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // commitNow runs each detach and attach at once, taking every fragment's view through
            // destruction and re-creation before the count is read.
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        }

        assertEquals(1, list.getItemDecorationCount());
    }

    /** Rebuilt by the system (a configuration change), the screen keeps its follow-up tab. */
    @Test
    public void aRecreatedScreenKeepsBothTabs() {
        ActivityController<InquiryRecordsActivity> controller = Robolectric.buildActivity(InquiryRecordsActivity.class).setup();
        StartCommand.settle(1500);
        // Rebuilds the activity as on a configuration change; the fragments are then read from the
        // new activity through controller.get.
        controller.recreate();
        List<Integer> types = new ArrayList<>();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InquiryRecordsFragment) {
                types.add(((InquiryRecordsFragment) fragment).type);
            }
        }
        // Sorting makes the check independent of the order in which the manager lists its
        // fragments.
        Collections.sort(types);

        assertEquals("[0, 1]", types.toString());
    }

    @Test
    public void ongoingInquiryOpensItsChat() {
        openInquiries().getChildAt(0).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatForInquiryActivity.class.getName(), started.getComponent().getClassName());
        // The extra must equal the record id the backend served.
        assertEquals("s1", started.getStringExtra("sessionId"));
    }
}
