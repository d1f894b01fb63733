package com.obribex.child.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBPushMsgMananger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EBReceiveMsgReceiverTest {
    /** A custom push with no type and a message with no id still refreshes the home messages. */
    @Test
    public void aPushWithoutTypeOrIdRefreshesTheHomeMessages() {
        assertEquals(Arrays.asList(23), homeRefreshesHeard("{\"content\":\"你好\"}", false));
    }

    /** In the background, a push whose body is no message still refreshes the home messages. */
    @Test
    public void aBackgroundPushWithoutAMessageRefreshesTheHomeMessages() {
        assertEquals(Arrays.asList(23), homeRefreshesHeard("", true));
    }

    /** In the background, a chat message pushed with no extra JSON is shown as a notification. */
    @Test
    public void aBackgroundChatMessageWithoutExtrasIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.getInstance().saveUser("10001", "token", "refresh", "王小明", "男", "", 6, 74, 0, 0, 0);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{}")
                .putExtra(JPushInterface.EXTRA_TITLE, "李华")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"id\":\"m1\",\"contentType\":0,\"content\":\"你好\",\"recordId\":\"s1\","
                        + "\"recordType\":3,\"sendDate\":1700000000000,\"messageNo\":1}");

        SettingUtil.setBackgroud(true);
        new EBReceiveMsgReceiver().onReceive(app, push);
        SettingUtil.setBackgroud(false);
        LoginManager.getInstance().logout();

        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /** Delivers a custom push with the given body and gives the record types the home listener heard. */
    private List<Integer> homeRefreshesHeard(String message, boolean background) {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> heard = new ArrayList<>();
        EBPushMsgMananger.ReceiveMsgListener home = msg -> heard.add(msg.getRecordType());
        EBPushMsgMananger.getInstance(app).registerReceiveMsgListener(home, 7);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{}")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message);

        SettingUtil.setBackgroud(background);
        new EBReceiveMsgReceiver().onReceive(app, push);
        SettingUtil.setBackgroud(false);

        EBPushMsgMananger.getInstance(app).unRegisterReceiveMsgListener(home, 7);
        return heard;
    }
}
