package com.obribex.child;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.DoctorFansActivity;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The legacy home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class NewHomeFragmentTest {
    private BackendForTests backend;

    /** Opens the home tab for a signed-in user whose plan answers with these fields. */
    private void open(String plan) throws Exception {
        backend = new BackendForTests("{\"/yb-api/home/user\": {\"currentDaySign\": false, \"lastAsthmaDoctorName\": \"李四\","
                + " \"userRecoveryPlan\": {\"planControlInfoId\": \"c1\", " + plan + "}}}");
        LoginManager.getInstance().saveUser("u1", "token-1", "refresh-1", "张三", "1", "", 6, 1, 120f, 20f, 0L);
        Robolectric.buildActivity(EBMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The weekly check's dialog, once it shows: its text. */
    private static String weeklyCheck() throws Exception {
        BackendForTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.obribex.commons.R.id.confirm_dialog_content)).getText().toString();
    }

    /** A weekly check of plan control type 0 shows no dialog, and the day's sign-in still goes out. */
    @Test
    public void aPlanControlOfTypeZeroStillSignsTheDayIn() throws Exception {
        open("\"planControlInfoType\": 0");

        BackendForTests.waitUntil(() -> String.valueOf(backend.read("/yb-api/signed/sign")).contains("\"id\""));
    }

    /** With no doctor of the intelligence center, the weekly check names the last asthma doctor. */
    @Test
    public void aCheckWithoutACenterDoctorNamesTheLastAsthmaDoctor() throws Exception {
        open("\"planControlInfoType\": 1");

        assertEquals("李四医生已经对你的哮喘进行了评估！", weeklyCheck());
    }

    /** A check shown in last year's 53rd week does not keep this year's weekly check away. */
    @Test
    public void aNewYearBringsTheWeeklyCheckBack() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Plan", Context.MODE_PRIVATE).edit()
                .putLong("u1WEEK_OF_MONTH", 53).commit();
        open("\"planControlInfoType\": 1, \"intelligenceCenter\": {\"doctorId\": \"d1\", \"doctorName\": \"王五\"}");

        assertEquals("王五医生已经对你的哮喘进行了评估！", weeklyCheck());
    }

    /** A WeChat follow pushed while the home data is not loaded still opens the followed doctor. */
    @Test
    public void aWeixinFollowBeforeTheHomeDataOpensTheDoctor() throws Exception {
        backend = new BackendForTests("{\"/yb-api/home/user\": {\"$result\": \"-1\", \"$message\": \"网络不可用\"},"
                + " \"/yb-api/attention/list/weixin\": [{\"id\": \"w1\", \"name\": \"王五\"}]}");
        LoginManager.getInstance().saveUser("u1", "token-1", "refresh-1", "张三", "1", "", 6, 1, 120f, 20f, 0L);
        EBMainActivity main = Robolectric.buildActivity(EBMainActivity.class).setup().get();
        MsgInfo follow = MsgInfoFactory.creatMsgInfo("u1", 0, 1, 3, 28);
        follow.setMsgId("w1");

        EBPushMsgMananger.getInstance(main).notifyAllReceiveMsgListeners(follow, EBPushMsgMananger.RECEIVETYPE_HOMEFRAGMENT);

        BackendForTests.waitUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && DoctorFansActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
