/*
 * Checks that a query sent through the request manager reaches the server configured for the test
 * and that its answer is parsed into the type the request enum names. The callback collects
 * results or failure texts into answers. The test polls the main looper until one answer arrives,
 * then checks its type and amount.
 */
package com.obribex.commons.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.datacache.SettingUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReqManagerTest {
    private BackendForTests backend;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The balance query is answered with 12.5 as its total. Settings are initialised right
        // after, before the request is sent.
        backend = new BackendForTests("{\"/yb-api/queryuseravailablebalance\": {\"allAmount\": 12.5, \"availableBalance\": 10}}");
        SettingUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Makes up to 500 passes of 10 ms each, about five seconds in all. Each pass idles the main
     * looper so that callbacks posted there run. The method stops early once enough answers are in
     * and never fails by itself, so a timeout shows up in the assertions that follow.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void queryIsReadFromTheConfiguredServerIntoTheRequestsType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a raw callback names no type: QUERYUSERAVAILABLEBALANCE answers an EBUserWallet
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                answers.add(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure is stored as text, so the type check below fails with that text in its
                // message.
                answers.add("failed: " + errorMsg);
            }
        }, new RequestParams());
        awaitAnswers(1);

        // The answers list is the assertion message, so a failure text or a wrong type appears in
        // the report.
        assertTrue(String.valueOf(answers), answers.get(0) instanceof EBUserWallet);
        // The total is compared with a tolerance of 0.001 because it is a double.
        assertEquals(12.5, ((EBUserWallet) answers.get(0)).getAllAmount(), 0.001);
    }
}
