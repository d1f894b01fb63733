package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.task.TaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientManager;

/** Sessions of each kind, as the messages tab opens them, show their own chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class ChatSessionsTest {
    private BackendForTests backend;
    private Application app;
    private List<SessionInfo> sessions;
    /** The message fetches (/yb-api/message) the app asks. */
    private final AtomicInteger fetches = new AtomicInteger();
    private final RpcRequestInterceptor fetchCounter = new RpcRequestInterceptor() {
        @Override
        public boolean onPreExecute(RequestInfo requestInfo) {
            if (requestInfo.requestUrl.endsWith("/yb-api/message")) {
                fetches.incrementAndGet();
            }
            return true;
        }

        @Override
        public void onPostExecute() {
        }
    };

    @Before
    public void setUp() throws Exception {
        // a database an earlier test left open (its sessions and messages) is not this test's
        forgetDatabase();
        backend = new BackendForTests("{\"/yb-api/queryfeedbackrecordunreadnumber\": {\"recordDetails\": []},"
                + " \"/yb-api/queryinquiryrecorddetail\": {\"recordDetailList\": [], \"inquiryRemainNum\": 3}}");
        app = RuntimeEnvironment.getApplication();
        LoginManager.getInstance().saveUser("u1", "token-1", "refresh-1", "张三", "1", "", 6, 1, 120f, 20f, 0L);
        sessions = Arrays.asList(session("s-inq", 1, 1, "李医生"), session("s-im", 6, 4, "客服"), session("s-grp", 29, 13, "李医生"));
        EBDBManager.getInstance(app).insertSessionInfoLists(new ArrayList<>(sessions));
    }

    @After
    public void tearDown() throws Exception {
        RpcClientManager.getGlobalInterceptor().remove(fetchCounter);
        backend.stop();
        forgetDatabase();
    }

    private static void forgetDatabase() throws Exception {
        Field instance = EBDBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A session with one message of its own (a doctor's text, of the session's record type). */
    private SessionInfo session(String id, int type, int recordType, String sender) {
        SessionInfo session = new SessionInfo(null, "", null, 1000L, 1, "u1", null, "d1", sender,
                id, 1, type, "", 0, "u1", 100, null, null, null, 0);
        MsgInfo message = MsgInfoFactory.creatMsgInfo(id, 0, 1, 3, recordType);
        message.setMsgId("m-" + id);
        message.setTime(1000L);
        TextMsgBody body = new TextMsgBody();
        body.setText("说在" + id);
        message.setBodyForBaseMsg(body);
        EBDBManager.getInstance(RuntimeEnvironment.getApplication()).insertMsgInfo(message);
        return session;
    }

    private Activity open(int index) throws Exception {
        Intent intent = new SessionManager(app).getIntent(sessions.get(index));
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts of the messages the chat lists. */
    private static List<String> shown(Activity chat) throws Exception {
        ListView list = chat.findViewById(R.id.chat_list);
        BackendForTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        List<String> texts = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            texts.add(((TextMsgBody) ((MsgInfo) list.getAdapter().getItem(i)).getBaseMsg()).getText());
        }
        return texts;
    }

    private boolean sentTo(String sessionId) throws Exception {
        return String.valueOf(backend.read("/yb-api/recorddetailcreate")).contains("\"id\":\"" + sessionId + "\"");
    }

    /** The customer-service (type 6) session shows its own messages and a text is sent to it. */
    @Test
    public void theCustomerServiceSessionShowsAndTakesItsOwnMessages() throws Exception {
        Activity chat = open(1);
        assertEquals(Arrays.asList("说在s-im"), shown(chat));

        ((TextView) chat.findViewById(R.id.edit_send_message)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        // The text is kept under the session's id (the stand-in is read without running the
        // chat's answer handling).
        long end = System.currentTimeMillis() + 10000;
        while (!sentTo("s-im") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(sentTo("s-im"));
    }

    /** A text sent in the customer-service (type 6) session on the health-teacher chat shows when the chat opens again. */
    @Test
    public void aTextSentInTheImecanChatOfTheCustomerServiceSessionIsLoadedBack() throws Exception {
        // the send's answer carries its send time, as the server's does
        backend.stop();
        backend = new BackendForTests("{\"POST /yb-api/recorddetailcreate\": {\"sendDate\": \"$now\"}}");
        Intent intent = new Intent(app, ImecanChatActivity.class).putExtra("sessionId", "s-im").putExtra("name", "客服");
        Activity chat = Robolectric.buildActivity(ImecanChatActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("说在s-im"), shown(chat));

        ((TextView) chat.findViewById(R.id.edit_send_message)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();

        assertEquals(Arrays.asList("说在s-im", "你好"), shown(Robolectric.buildActivity(ImecanChatActivity.class, intent).setup().get()));
    }

    /** An inquiry and a group session open with no chat type given. */
    @Test
    public void inquiryAndGroupSessionsOpenTheirChats() throws Exception {
        assertEquals(Arrays.asList("说在s-inq"), shown(open(0)));
        assertEquals(ChatForGroupActivity.class, open(2).getClass());
    }

    /** The first message pushed to a group chat that shows none yet is added to it. */
    @Test
    public void theFirstMessageOfAnEmptyGroupChatIsShown() throws Exception {
        SessionInfo session = new SessionInfo(null, "", null, 1000L, 1, "u1", null, "d1", "李医生",
                "s-new", 1, 29, "", 0, "u1", 100, null, null, null, 0);
        EBDBManager.getInstance(app).insertSessionInfoLists(new ArrayList<>(Arrays.asList(session)));
        Intent intent = new SessionManager(app).getIntent(session);
        Activity chat = Robolectric.buildActivity(ChatForGroupActivity.class, intent).setup().get();
        MsgInfo message = MsgInfoFactory.creatMsgInfo("s-new", 0, 1, 3, 13);
        message.setMessageNo(1L);
        TextMsgBody body = new TextMsgBody();
        body.setText("第一条");
        message.setBodyForBaseMsg(body);

        EBPushMsgMananger.getInstance(app).notifyAllReceiveMsgListeners(message);

        assertEquals(Arrays.asList("第一条"), shown(chat));
    }

    /** A group chat that has no session row yet still loads the messages it has. */
    @Test
    public void aGroupChatWithoutASessionRowShowsItsMessages() throws Exception {
        Intent intent = new SessionManager(app).getIntent(session("s-norow", 29, 13, "李医生"));
        Activity chat = Robolectric.buildActivity(ChatForGroupActivity.class, intent).setup().get();

        assertEquals(Arrays.asList("说在s-norow"), shown(chat));
    }

    /** A doctor's voice whose file cannot be played stops at once: its row does not stay playing. */
    @Test
    public void aVoiceThatCannotBePlayedDoesNotStayPlaying() throws Exception {
        SessionInfo session = new SessionInfo(null, "", null, 1000L, 1, "u1", null, "d1", "李医生",
                "s-voice", 1, 1, "", 0, "u1", 100, null, null, null, 0);
        EBDBManager.getInstance(app).insertSessionInfoLists(new ArrayList<>(Arrays.asList(session)));
        MsgInfo message = MsgInfoFactory.creatMsgInfo("s-voice", 2, 1, 3, 1);
        message.setMsgId("m-voice");
        message.setTime(1000L);
        VoiceMsgBody body = new VoiceMsgBody();
        body.setTime(3);
        body.setVoiceFilePath(new File(app.getCacheDir(), "gone.amr").getPath());
        message.setBodyForBaseMsg(body);
        EBDBManager.getInstance(app).insertMsgInfo(message);
        Intent intent = new SessionManager(app).getIntent(session);
        Activity chat = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView list = chat.findViewById(R.id.chat_list);
        BackendForTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int position = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(position, null, list);

        row.findViewById(R.id.layout_voice).performClick();

        MsgInfo shown = (MsgInfo) list.getAdapter().getItem(position);
        assertFalse(((VoiceMsgBody) shown.getBaseMsg()).isPlaying());
        ImageView icon = row.findViewById(R.id.iv_voice);
        assertEquals(R.drawable.chatfrom_voice_playing_f3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The group chat s-gc on the given screen, its message fetches failing (as while offline). */
    private <T extends Activity> T openOffline(Class<T> screen) throws Exception {
        backend.stop();
        backend = new BackendForTests("{\"/yb-api/message\": {\"$result\": \"-1\", \"$message\": \"网络不可用\"},"
                + " \"/yb-api/chat_group/member/get_notice_type\": {\"memberNumber\": 3, \"currentEnabled\": true}}");
        RpcClientManager.addGlobalInterceptor(fetchCounter);
        Intent intent = new Intent(app, screen).putExtra("sessionId", "s-gc").putExtra("name", "群聊");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Message number no of the group chat s-gc: a doctor's text "第no条". */
    private static MsgInfo groupMessage(long no) {
        MsgInfo message = MsgInfoFactory.creatMsgInfo("s-gc", 0, 1, 3, 13);
        message.setMsgId("m-gc-" + no);
        message.setMessageNo(no);
        message.setTime(1000L * no);
        TextMsgBody body = new TextMsgBody();
        body.setText("第" + no + "条");
        message.setBodyForBaseMsg(body);
        return message;
    }

    /** Stored group messages with a gap still show when the fetch of the gap fails. */
    @Test
    public void storedGroupMessagesShowWhenTheirGapCannotBeFetched() throws Exception {
        EBDBManager.getInstance(app).insertMsgInfo(groupMessage(1));
        EBDBManager.getInstance(app).insertMsgInfo(groupMessage(5));

        assertEquals(Arrays.asList("第1条", "第5条"), shown(openOffline(ChatForGroupChatActivity.class)));
    }

    /** A pushed group message whose gap could not be fetched is added on the main thread when retried. */
    @Test
    public void aRetriedGroupMessageIsAddedOnTheMainThread() throws Exception {
        EBDBManager.getInstance(app).insertMsgInfo(groupMessage(1));
        ChatForGroupChatActivity chat = openOffline(ChatForGroupChatActivity.class);
        ListView list = chat.findViewById(R.id.chat_list);
        BackendForTests.waitUntil(() -> list.getAdapter().getCount() == 2);
        List<Thread> changedOn = new CopyOnWriteArrayList<>();
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changedOn.add(Thread.currentThread());
            }
        });
        EBPushMsgMananger pushes = EBPushMsgMananger.getInstance(app);
        pushes.notifyAllReceiveMsgListeners(groupMessage(3));
        BackendForTests.waitUntil(() -> ShadowToast.showedToast("网络不可用"));
        pushes.notifyAllReceiveMsgListeners(groupMessage(2));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        BackendForTests.waitUntil(() -> list.getAdapter().getCount() == 4);

        assertEquals(Arrays.asList("第1条", "第2条", "第3条"), shown(chat));
        for (Thread thread : changedOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }
    }

    /** A failed fetch of the messages missing before a sent one is asked again after a pause, not at once. */
    private void assertGapFetchRetriedAfterAPause(TaskManager.SendGroupMsgListener listen) throws Exception {
        listen.onSendMsgCallback(groupMessage(3));
        BackendForTests.waitUntil(() -> ShadowToast.showedToast("网络不可用"));
        assertEquals(1, fetches.get());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, fetches.get());
    }

    /** ... in the group chat screen. */
    @Test
    public void aFailedGapFetchAfterASendInTheGroupChatActivityWaits() throws Exception {
        assertGapFetchRetriedAfterAPause(openOffline(ChatForGroupChatActivity.class).listen);
    }

    /** ... and in the group chat page of ChatForGroupActivity. */
    @Test
    public void aFailedGapFetchAfterASendInTheGroupChatFragmentWaits() throws Exception {
        FragmentActivity chat = openOffline(ChatForGroupActivity.class);
        ChatForGroupChatFragment page = (ChatForGroupChatFragment) chat.getSupportFragmentManager().getFragments().get(0);
        assertGapFetchRetriedAfterAPause(page.listen);
    }
}
