/*
 * Checks that sessions and messages written through the database manager are read back. A session
 * keeps the extra fields set after construction, the session's unread count follows its messages,
 * and the latest modify time comes from the newest session. Before and after each test, the
 * manager's singleton is cleared so that getInstance builds a new one for this test's context.
 */
package com.obribex.commons.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obribex.commons.entity.TextMsgBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EBDBManagerTest {

    @Before
    @After
    public void forgetDatabase() throws Exception {
        // Clears the static instance field through reflection, because the manager offers no way
        // to reset it.
        Field instance = EBDBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static SessionInfo session(String sessionId, int sessionType, long lastModifyTime) {
        SessionInfo session = new SessionInfo(null, "你好", null, lastModifyTime, 1, "u1", null, "d1", "王医生",
                sessionId, 2, sessionType, "问诊", 0, "u1", 50, null, null, null, 0);
        // remarkName and businessData1 are set after the constructor so the test can check that
        // these fields are stored too.
        session.remarkName = "王大夫";
        session.businessData1 = "3";
        return session;
    }

    @Test
    public void sessionIsReadBackWithItsUnreadMessages() {
        Context context = RuntimeEnvironment.getApplication();
        EBDBManager db = EBDBManager.getInstance(context);
        // s1 is written through the list insert and s2 through the single save, so both write
        // paths are covered.
        db.insertSessionInfoLists(new ArrayList<>(Collections.singletonList(
                session("s1", SessionInfoFactory.SessionType.MEMBER, 1000L))));
        db.saveSessionInfo(session("s2", SessionInfoFactory.SessionType.IM, 2000L));

        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo("s1", 0, 1, 4, 1);
        msgInfo.setMsgId("m1");
        TextMsgBody body = new TextMsgBody();
        body.setText("请按时用药");
        msgInfo.setBodyForBaseMsg(body);
        // Inserting a message for s1 raises that session's unread count to 1.
        db.insertMsgInfo(msgInfo);

        SessionInfo read = db.getSessionInfoBySId("s1");
        assertEquals("王医生", read.getSenderName());
        assertEquals(Integer.valueOf(SessionInfoFactory.SessionType.MEMBER), read.getSessionType());
        assertEquals("王大夫", read.remarkName);
        assertEquals("3", read.businessData1);
        assertEquals(1, read.getUnReadNum());
        // 2000 is the later of the two modify times, the one given to s2.
        assertEquals(2000L, db.getLastModifyTime());
        assertEquals("s2", db.querySecSessionId());

        List<MsgInfo> messages = db.queryMsgInfos("s1", -1, 10);
        assertEquals(1, messages.size());
        assertEquals("请按时用药", ((TextMsgBody) messages.get(0).getBaseMsg()).getText());

        // Marking s1's messages as read brings its unread count back to 0.
        db.updateMsgInfos("s1");
        assertEquals(0, db.getSessionInfoBySId("s1").getUnReadNum());
        // An unknown session id returns null rather than an empty session.
        assertNull(db.getSessionInfoBySId("none"));
    }
}
