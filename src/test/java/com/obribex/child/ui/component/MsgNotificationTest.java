/*
 * Checks what MsgNotification posts to the NotificationManager, read back through Robolectric's
 * shadow. Each test calls one display method on a fresh instance built over the application
 * context. It then expects exactly one notification whose content PendingIntent targets
 * Main3Activity, and the push-message test also checks the title and text extras.
 */
package com.obribex.child.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obribex.children.ui.home.Main3Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgNotificationTest {

    /** A push message while in the background is posted with its title and text, and opens the home screen. */
    @Test
    public void pushMessageIsPostedAndOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();

        new MsgNotification(app).displayNotificationMessage("王医生", "请按时用药", "{\"type\":\"news\"}", false);

        // Robolectric gives each test a fresh application, so this list holds only what the call
        // above posted, and a size of one counts that call alone.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("王医生", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("请按时用药", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // shadowOf on the PendingIntent recovers the Intent it was built from, so its component
        // class name shows which screen a tap opens.
        assertEquals(Main3Activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A system message that names no doctor (type 2) is posted too, and opens the home screen. */
    @Test
    public void systemMessageOfAnotherTypeOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();

        new MsgNotification(app).displayNotificationSysMessage("系统维护通知", "今晚22点", 2, 0, null, null);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(Main3Activity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
