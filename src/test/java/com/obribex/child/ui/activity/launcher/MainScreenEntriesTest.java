/*
 * Checks that one tap from Main3Activity or its tabs reaches the right screen with seeded data.
 * Home entries open doctor search, the service circle and pleasure search. Tab 3's medication
 * reminder lists a medicine, and the video tutorial entry turns the micro-class fragment to page
 * 1. Tab 2 lists session names, and the search API returns input words. Before each test,
 * EBDBManager's static instance is cleared by reflection, a seeded server is started and the user
 * signs in.
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.ui.activity.MedicineRecordActivity;
import com.obribex.children.ui.classroom.MicroClassTabFragment;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.ServiceCircleActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.pleasure.PleasureSearchActivity;
import com.obribex.commons.api.SearchApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendStandIn;

/**
 * One tap from the main screen and its tabs, signed in, against the stand-in holding the start
 * seed: the screens that read the doctor departments, today's medicines and the header search's
 * input words, and the sessions of the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenEntriesTest {
    private BackendStandIn server;
    /**
     * JUnit creates a new test object for each test, so each test gets its own StartCommand and
     * its own chain of opened screens.
     */
    private final StartCommand start = new StartCommand();

    @Before
    public void startServer() throws Exception {
        // the sessions of this run, not those a database an earlier test left open keeps
        Field database = EBDBManager.class.getDeclaredField("instance");
        // The field is private, so setAccessible comes first; null as the target object is what
        // sets a static field.
        database.setAccessible(true);
        database.set(null, null);
        // The server starts after the reset and before signIn, whose login call goes to the
        // address startServer configured.
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks a view by id, follows the started activity and settles 1000 ms so its answers arrive.
     * The assertion fails if the opened screen finished itself during that second.
     */
    private Activity tap(Activity main, int id) {
        main.findViewById(id).performClick();
        Activity opened = start.next(5000);
        // the screen keeps running once its answers are in
        StartCommand.settle(1000);
        assertFalse(opened.isFinishing());
        return opened;
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // Each tap leaves the opened screen as current, then clicks the next id on the stopped
        // main screen. Two entries open the same DoctorSearchActivity.
        assertEquals(DoctorSearchActivity.class, tap(main, R.id.rl_medical_service).getClass());
        assertEquals(DoctorSearchActivity.class, tap(main, R.id.layout_inquiry).getClass());
        assertEquals(ServiceCircleActivity.class, tap(main, R.id.layout_circle).getClass());
        assertEquals(PleasureSearchActivity.class, tap(main, R.id.rl_pleasure_service).getClass());
    }

    @Test
    public void medicationRemindListsTodaysMedicines() {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // openTab clicks the parent of the tab's custom view and settles 2000 ms. The medication
        // reminder view is found on main after that.
        start.openTab(3);
        Activity medicines = tap(main, R.id.medication_remind_ptv);
        assertEquals(MedicineRecordActivity.class, medicines.getClass());
        assertEquals("布地奈德混悬液", ((TextView) medicines.findViewById(R.id.name_tv)).getText().toString());
    }

    /** The 资讯 page's 视频教程 entry turns the 微课堂 tab to its video page. */
    @Test
    public void videoTutorialEntryTurnsToTheVideoPage() throws Exception {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        main.findViewById(R.id.video_tutorial_tv).performClick();
        StartCommand.settle(500);
        // microClassFragment is a private field of Main3Activity, read by reflection after a 500
        // ms settle to check that the fragment's current page is 1.
        Field microClass = Main3Activity.class.getDeclaredField("microClassFragment");
        microClass.setAccessible(true);
        assertEquals(1, ((MicroClassTabFragment) microClass.get(main)).getCurrentPage());
    }

    /** The messages tab lists a session of each kind the seed holds. */
    @Test
    public void messagesTabListsItsSessions() {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(2);
        RecyclerView sessions = (RecyclerView) main.findViewById(R.id.id_recyclerview_session_list);
        // Polls until at least four rows are laid out or 5000 ms pass.
        for (int waited = 0; sessions.getChildCount() < 4 && waited < 5000; waited += 100) {
            StartCommand.step();
        }
        List<String> names = new ArrayList<>();
        // getChildCount counts laid-out rows only. The expected list repeats a name because two
        // sessions carry it.
        for (int i = 0; i < sessions.getChildCount(); i++) {
            names.add(((TextView) sessions.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("李华朋友圈", "客服", "李华", "系统消息", "李华"), names);
    }

    /** What the header search suggests while typing, as its API client reads it. */
    @Test
    public void headerSearchGetsInputWords() {
        final AtomicReference<InputWordBean> words = new AtomicReference<>();
        // Calls the search API directly. success stores an empty InputWordBean in place of a null
        // answer, so the polling loop below also ends when the answer is null.
        new SearchApi_Rpc(this).doSearchInputWordRequest(159, "哮", new RpcServiceCallbackAdapter<InputWordBean>() {
            @Override
            public void success(InputWordBean bean) {
                words.set(bean == null ? new InputWordBean() : bean);
            }
        });
        // step lets the request's network work run for 100 ms, then runs due main-thread messages,
        // for up to 50 turns.
        for (int waited = 0; words.get() == null && waited < 5000; waited += 100) {
            StartCommand.step();
        }
        // The message argument shows the received bean when its word list lacks the expected word.
        assertTrue(String.valueOf(words.get()), words.get().associatingInputWords.contains("哮喘"));
    }
}
