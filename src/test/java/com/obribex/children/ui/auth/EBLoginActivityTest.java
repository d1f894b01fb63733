/*
 * Signs in through the login screen's own fields and button against a local test backend that
 * holds one account, and checks the result through LoginManager. A right password finishes the
 * screen and stores the account's id and name. A wrong one keeps the screen open, stores nobody
 * and shows an error toast. Each test gets a fresh backend, started before it and stopped after
 * it.
 */
package com.obribex.children.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Signing in on the login screen against the backend stand-in, which holds one user.
 */
@RunWith(RobolectricTestRunner.class)
public class EBLoginActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // One account on the security path, plus an empty object answered for the home path.
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"id\": \"u9\", \"mobile\": \"13800000009\","
                + " \"password\": \"secret1\", \"realName\": \"李雷\", \"completion\": true}],"
                + " \"/yb-api/home/patient_home\": {}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Fills both inputs, taps login, and waits until the button is enabled again or the screen is
     * finishing; either one marks the attempt as done.
     */
    private EBLoginActivity signIn(String phone, String password) throws Exception {
        final EBLoginActivity activity = Robolectric.buildActivity(EBLoginActivity.class).setup().get();
        ((CustomInputView) activity.findViewById(R.id.name)).getInput().setText(phone);
        ((CustomInputView) activity.findViewById(R.id.password)).getInput().setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        BackendForTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing marks a successful sign-in and an enabled button a failed one. Waiting
                // on only one of them would miss the other outcome.
                return activity.findViewById(R.id.bt_login).isEnabled() || activity.isFinishing();
            }
        });
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheUser() throws Exception {
        EBLoginActivity activity = signIn("13800000009", "secret1");
        assertTrue(activity.isFinishing());
        assertTrue(LoginManager.getInstance().isLogin());
        // The stored id and name come from the backend's account record, not from anything typed.
        assertEquals("u9", LoginManager.getInstance().getUserId());
        assertEquals("李雷", LoginManager.getInstance().getUserName());
    }

    @Test
    public void wrongPasswordKeepsNobody() throws Exception {
        EBLoginActivity activity = signIn("13800000009", "secret2");
        assertFalse(activity.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        // The latest toast carries the wrong-password message.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
