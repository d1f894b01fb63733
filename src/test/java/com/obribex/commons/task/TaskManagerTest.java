/*
 * Tests TaskManager under Robolectric in four cases: per-user caching of a saved string, sending a
 * chat text through a BackendStandIn seeded from StartCommand.SEED, keeping a picture for a team
 * session, and syncing a session batch that contains an unreadable share. TaskManager and
 * EBDBManager are held as singletons, and forgetSingletons clears both before and after every
 * test. Each test therefore gets instances built on its own Robolectric application. Results are
 * delivered on the main looper, so every wait loop idles it between sleeps and gives up after
 * about five seconds.
 */
package com.obribex.commons.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.protocol.ReqCallBack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    private final List<String> read = new ArrayList<>();

    @Before
    @After
    public void forgetSingletons() throws Exception {
        // INSTANCE can be assigned directly. EBDBManager's instance field has to be reached by
        // reflection, and passing null as the target works because the field is static.
        TaskManager.INSTANCE = null;
        Field instance = EBDBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Remembers the list size first and waits for it to grow. A cache miss still adds a null
     * entry, so the wait ends on a miss as well as on a hit.
     */
    private void query(TaskManager taskManager, String path) throws InterruptedException {
        int before = read.size();
        taskManager.queryCache(path, new CacheStrGetTask.CacheStringListener<String>() {
            @Override
            public void onCacheStringFinish(String data) {
                read.add(data);
            }
        }, false);
        for (int i = 0; i < 500 && read.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cachedAnswerIsKeptPerUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Storage is marked mounted before the cache utilities are initialised, so they start
        // against mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheFileUtils.init(context);
        SettingUtil.init(context);
        TaskManager taskManager = TaskManager.getInstance(context);

        SettingUtil.setUserId("u1");
        // The path given is queryrecords, but the wait checks the key queryrecordsu1, so the
        // stored key is the path followed by the current user id. This loop does not idle the
        // looper and only waits for the value to become readable.
        taskManager.saveCacheStr("queryrecords", "[1,2]", false);
        for (int i = 0; i < 500 && CacheFileUtils.readLocalCacheStr("queryrecordsu1") == null; i++) {
            Thread.sleep(10);
        }
        query(taskManager, "queryrecords");
        // After switching to u2 the same path maps to queryrecordsu2, which was never written, so
        // the second query adds null.
        SettingUtil.setUserId("u2");
        query(taskManager, "queryrecords");

        List<String> expected = new ArrayList<>();
        expected.add("[1,2]");
        expected.add(null);
        assertEquals(expected, read);
    }

    /**
     * A text sent in a chat (a session kept on the phone), against the start seed: the server's
     * answer numbers and dates it, and the session keeps it.
     */
    @Test
    public void sentTextIsKeptWithTheServersNumberAndTime() throws Exception {
        // The finally block stops this server even when an assertion fails, so no later test finds
        // it still running.
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            Context context = RuntimeEnvironment.getApplication();
            EBDBManager db = EBDBManager.getInstance(context);
            SessionInfo session = new SessionInfo();
            session.setSessionId("c1");
            session.setSessionType(10);
            session.setSessionStatus(1);
            session.setLastModifyTime(1700000000000L);
            db.saveSessionInfo(session);
            // The session id c1 matches the session saved just above. The remaining numbers are
            // passed to the factory exactly as they stand.
            MsgInfo text = MsgInfoFactory.creatMsgInfo("c1", 0, 0, 0, 6);
            TextMsgBody body = new TextMsgBody();
            body.setText("医生您好，孩子夜里咳嗽");
            text.setBodyForBaseMsg(body);
            // The row id returned by insertMsgInfo becomes the message id, so sendMsg works on the
            // stored row.
            text.setId(db.insertMsgInfo(text));

            final List<MsgInfo> answered = new ArrayList<>();
            TaskManager.getInstance(context).sendMsg(new TaskManager.SendMsgListener() {
                @Override
                public void onSendMsgCallback(MsgInfo msgInfo, String errorMsg) {
                    // Callbacks reporting status 1 are skipped. The test waits for the first
                    // callback with any other status and expects that status to be 0.
                    if (msgInfo.getStatus() != 1) {
                        answered.add(msgInfo);
                    }
                }
            }, text, "c1");
            for (int i = 0; i < 500 && answered.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, answered.get(0).getStatus());
            // The first stored message of c1 must still carry the text. A positive message number
            // and a non-null time are expected from the server's answer.
            MsgInfo kept = db.queryMsgInfos("c1", 0, 20).get(0);
            assertEquals("医生您好，孩子夜里咳嗽", ((TextMsgBody) kept.getBaseMsg()).getText());
            assertTrue(kept.getMessageNo() > 0);
            assertNotNull(kept.getTime());
        } finally {
            server.stop();
        }
    }

    /** A live picture for a team session (type -1) is kept, and the caller is told so. */
    @Test
    public void aLivePictureForATeamSessionIsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionInfo team = new SessionInfo();
        team.setSessionId("t1");
        team.setSessionType(-1);
        team.setLastModifyTime(1700000000000L);
        EBDBManager.getInstance(context).saveSessionInfo(team);
        // The session id t1 matches the team session saved above. No server is started in this
        // test, and the caller only has to hear kept.
        MsgInfo image = MsgInfoFactory.creatMsgInfo("t1", 1, 1, 4, 6);

        final List<String> done = new ArrayList<>();
        TaskManager.getInstance(context).insertMsgInfoAndConfirm(image, new ReqCallBack<MsgInfo>() {
            public void onReqSuccess(MsgInfo result, String msg) { done.add("kept"); }
            public void onReqFailed(String errorMsg) { done.add("failed"); }
        });
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("kept"), done);
    }

    /**
     * Builds an incoming message for session c2 from sender d1 with record type 6. Only the id,
     * content type, content and send date vary between calls.
     */
    private static PushMsg received(String id, int contentType, String content, long sendDate) {
        PushMsg msg = new PushMsg();
        msg.setId(id);
        msg.setContentType(contentType);
        msg.setRecordType(6);
        msg.setRecordId("c2");
        msg.setSenderId("d1");
        msg.setContent(content);
        msg.setSendDate(sendDate);
        return msg;
    }

    /**
     * A session sync (the messages tab's) whose batch holds a shared article the app cannot read:
     * the batch's session and its other message are still kept, and the tab hears it is done.
     */
    @Test
    public void anUnreadableShareDropsOnlyItselfFromASessionSync() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SessionInfo session = new SessionInfo();
            session.setSessionId("c2");
            session.setSessionType(10);
            session.setSessionStatus(1);
            session.setOperationType(1);
            session.setLastModifyTime(1700000000000L);
            // p1, with content type 0, is the readable text. p2, with content type 10, is the
            // shared article the test expects the app to drop.
            session.setDetailDTOList(new ArrayList<>(Arrays.asList(
                    received("p1", 0, "孩子今天好多了", 1700000000000L),
                    received("p2", 10, "哮喘护理指南", 1700000001000L))));

            final List<String> done = new ArrayList<>();
            TaskManager.getInstance(context).insertSessionListAndConfirmReceive(Arrays.asList(session), new ReqCallBack<List<MsgInfo>>() {
                @Override
                public void onReqSuccess(List<MsgInfo> result, String msg) {
                    done.add("synced");
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    done.add("failed");
                }
            });
            for (int i = 0; i < 500 && done.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The success callback must fire despite the unreadable share. The session must then
            // exist, and exactly one message, p1's text, must be stored for c2.
            assertEquals(Arrays.asList("synced"), done);
            EBDBManager db = EBDBManager.getInstance(context);
            assertNotNull(db.getSessionInfoBySId("c2"));
            List<MsgInfo> kept = db.queryMsgInfos("c2", 0, 20);
            assertEquals(1, kept.size());
            assertEquals("孩子今天好多了", ((TextMsgBody) kept.get(0).getBaseMsg()).getText());
        } finally {
            server.stop();
        }
    }
}
