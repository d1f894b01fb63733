/*
 * Checks that a saved login survives a simulated app restart and that logging out clears it. The
 * restart helper drops the LoginManager singleton and initialises the settings again, so every
 * value read afterwards must come from stored settings rather than from memory.
 */
package com.obribex.commons.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obribex.commons.datacache.SettingUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * What a new start of the app has: no LoginManager yet, settings opened again.
     */
    private static void restart(Context context) throws Exception {
        // The singleton is cleared through reflection, so the next getInstance call reads the
        // stored login again.
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SettingUtil.init(context);
    }

    @Test
    public void loginIsKeptAcrossARestartUntilLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The settings must be initialised before saveUser stores anything.
        SettingUtil.init(context);
        LoginManager.getInstance().saveUser("u1", "token-1", "refresh-1", "张三", "1",
                "http://127.0.0.1/a.png", 30, 2, 170f, 60f, 0L);

        restart(context);
        LoginManager loginManager = LoginManager.getInstance();
        assertTrue(loginManager.isLogin());
        assertEquals("u1", loginManager.getUserId());
        assertEquals("张三", loginManager.getUserName());
        assertEquals("token-1", SettingUtil.getAccessToken());
        // The adult flag saved with the user is also read back after the restart.
        assertTrue(SettingUtil.getAdultFlagOfUser());

        loginManager.logout();
        restart(context);
        assertFalse(LoginManager.getInstance().isLogin());
        // After logout, the stored access token is empty.
        assertEquals("", SettingUtil.getAccessToken());
    }
}
