/*
 * Drives the group chat settings screen both through the app's own navigation and directly. The
 * first test signs in against a server started from the shipped seed and walks from the main
 * screen to the messages tab, the first session, its share control and then the settings. It then
 * checks the doctor list and that the mute switch keeps its state after the settings are closed
 * and reopened. The second test writes its own temporary seed with eleven doctors, opens the
 * settings straight from an intent, and checks that the more-doctors link hands all eleven to the
 * member page. Each test assigns server, which stopServer stops.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.obribex.child.R;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.database.EBDBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.BackendStandIn;

/** The group chat's settings, reached from the messages tab, against the shipped seed. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {
    /**
     * Assigned inside each test because the two tests start servers from different seeds;
     * stopServer relies on it being set.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGroupSettingsOpenFromTheShippedSeedAndKeepTheMuteSwitch() throws Exception {
        // the sessions of this run, not those a database an earlier test left open keeps
        Field database = EBDBManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        // The field is static, so set takes a null receiver; it is cleared before the server
        // starts and sign-in runs.
        database.set(null, null);
        // The server must be up before signIn, which signs in with the seeded account.
        server = StartCommand.startServer(StartCommand.SEED);
        StartCommand start = new StartCommand();
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // Tab index 2 is the messages tab whose session list is read below.
        start.openTab(2);
        RecyclerView sessions = (RecyclerView) main.findViewById(R.id.id_recyclerview_session_list);
        // The count is tied to the shipped seed's five sessions; a seed with another number never
        // satisfies this wait.
        BackendForTests.waitUntil(() -> sessions.getChildCount() == 5);
        // the first session is 李华's circle
        sessions.getChildAt(0).performClick();
        // next takes the activity the click started, with 5000 as its wait bound.
        Activity group = start.next(5000);
        group.findViewById(R.id.share_ll).performClick();
        Activity settings = start.next(5000);
        // Lets the settings screen's loads finish before its views are read.
        StartCommand.settle(1000);

        assertEquals(GroupChatSettingActivity.class, settings.getClass());
        // The seeded circle has exactly one doctor, so the doctor list has one row.
        assertEquals(1, ((RecyclerView) settings.findViewById(R.id.doctor_recycler_view)).getAdapter().getItemCount());
        Switch mute = (Switch) settings.findViewById(R.id.switch_tgb);
        // Starts off, so the click below turns muting on.
        assertFalse(mute.isChecked());

        // 消息免打扰 on mutes the circle; back and 聊天设置 again, it is still on
        mute.performClick();
        StartCommand.settle(1000);
        // The toast shows the change went through before the screen is closed.
        assertEquals("已屏蔽提醒", ShadowToast.getTextOfLatestToast());
        settings.finish();
        // Reopens the group chat from its own original intent, so the reopened settings must load
        // the mute state anew rather than reuse the finished screen.
        start.open(group.getIntent()).findViewById(R.id.share_ll).performClick();
        Activity reopened = start.next(5000);
        StartCommand.settle(1000);
        assertTrue(((Switch) reopened.findViewById(R.id.switch_tgb)).isChecked());
    }

    /** A circle of eleven doctors: 查看全部医生 opens the member page with all eleven. */
    @Test
    public void theDoctorsMoreLinkOpensAllTheDoctors() throws Exception {
        // The first member is the signed-in user, with type 4; the loop appends the doctors after
        // it.
        StringBuilder members = new StringBuilder("{\"memberId\": \"10001\", \"name\": \"王小明\", \"headUrl\": \"\", \"type\": 4}");
        // i runs from 1 to 11, giving ids d1 through d11, so there are exactly eleven type-1
        // members.
        for (int i = 1; i <= 11; i++) {
            members.append(", {\"memberId\": \"d").append(i).append("\", \"name\": \"医生").append(i)
                    .append("\", \"headUrl\": \"\", \"type\": 1, \"memberType\": 1, \"doctorClass\": 0}");
        }
        // A temporary seed file, deleted when the JVM exits, replaces the shipped seed for this
        // test only.
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        // The seed maps request paths to answers: the login account, an enabled notice type, and
        // the member list holding the twelve members built above.
        Files.write(seed.toPath(), ("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\"}],"
                + " \"/yb-api/chat_group/member/get_notice_type\": {\"currentEnabled\": true},"
                + " \"/yb-api/friendscircle/member/list\": {\"timeStamp\": 1700000003000, \"friendsCircleMemberList\": [" + members + "]}}")
                .getBytes(StandardCharsets.UTF_8));
        server = StartCommand.startServer(seed.getPath());
        new StartCommand().signIn("13800000001", "123456");
        // Opened directly with the session id in the "STRING" extra, which skips the navigation
        // used by the first test.
        Activity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class).putExtra("STRING", "s-eleven")).setup().get();
        // The link is only shown once the member list has loaded.
        BackendForTests.waitUntil(() -> settings.findViewById(R.id.more_doctor_tv).isShown());

        settings.findViewById(R.id.more_doctor_tv).performClick();
        // The shadow records the started intent without launching it, so its extras can be
        // checked.
        Intent all = shadowOf(settings).getNextStartedActivity();
        assertEquals(GroupChatCheckAllMemberActivity.class.getName(), all.getComponent().getClassName());
        // Eleven, not twelve: the type-4 member is not part of the list handed over.
        assertEquals(11, ((List<?>) all.getSerializableExtra("data")).size());
    }
}
