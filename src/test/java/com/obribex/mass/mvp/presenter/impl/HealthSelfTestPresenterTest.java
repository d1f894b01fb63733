package com.obribex.mass.mvp.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.mass.mvp.view.HealthSelfTestIIfa;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HealthSelfTestPresenterTest {
    private BackendStandIn server;
    private File seed;

    private void serve(String json) throws Exception {
        seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = BackendStandIn.start(0, seed.getPath());
        String port = String.valueOf(server.getPort());
        ConfigManager.setServer("127.0.0.1", port, port, false);
    }

    @After
    public void tearDown() {
        server.stop();
        seed.delete();
    }

    /** The self tests the server lists reach the view, and the loading ends. */
    @Test
    public void selfTestsReachTheView() throws Exception {
        serve("{\"/yb-api/disease_self_test/list\": [{\"examName\": \"哮喘控制测试\", \"selfExamUrl\": \"http://127.0.0.1/act\"}]}");
        RecordingView view = new RecordingView();
        new HealthSelfTestPresenter(RuntimeEnvironment.getApplication(), view).loadSelfTestList(true);
        waitUntil(view);
        assertEquals(1, view.shown.size());
        assertEquals("哮喘控制测试", view.shown.get(0).examName);
        assertNull(view.error);
    }

    /** A failed load ends the loading and reports the error, with nothing shown. */
    @Test
    public void failedLoadReportsTheError() throws Exception {
        serve("{\"/yb-api/disease_self_test/list\": {\"$result\": \"-1\", \"$message\": \"系统错误\"}}");
        RecordingView view = new RecordingView();
        new HealthSelfTestPresenter(RuntimeEnvironment.getApplication(), view).loadSelfTestList(true);
        waitUntil(view);
        assertNull(view.shown);
        assertEquals("error", view.error);
    }

    private static void waitUntil(RecordingView view) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!view.finished) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static class RecordingView implements HealthSelfTestIIfa {
        List<DiseaseSelfTestResponseBean> shown;
        String error;
        boolean finished;

        @Override
        public void showSelfTests(List<DiseaseSelfTestResponseBean> selfTestBeanList) {
            shown = selfTestBeanList;
        }

        @Override
        public void requestStart(String hintMsg, boolean isCanCancel) {
        }

        @Override
        public void requestFinish() {
            finished = true;
        }

        @Override
        public void setHeaderCenterTvTitle(String title) {
        }

        @Override
        public void setHeaderRightTvTitle(String title) {
        }

        @Override
        public void setHeaderRightIvVisible(int visible) {
        }

        @Override
        public void setHeaderLeftIvVisible(int visible) {
        }

        @Override
        public void showErrorResult(String errorMsg) {
            error = errorMsg;
        }
    }
}
