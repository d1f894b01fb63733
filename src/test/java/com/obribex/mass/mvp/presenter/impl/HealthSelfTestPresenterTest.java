/*
 * Runs HealthSelfTestPresenter.loadSelfTestList against a BackendForTests and watches its view
 * through RecordingView. RecordingView keeps what the presenter passes to showSelfTests and
 * showErrorResult, and notes requestFinish. Each test waits for requestFinish before checking,
 * because the load completes asynchronously.
 */
package com.obribex.mass.mvp.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.mass.mvp.view.HealthSelfTestIIfa;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthSelfTestPresenterTest {
    /**
     * serve sets this field, and tearDown calls stop on it, so every test must call serve first.
     */
    private BackendForTests backend;

    private void serve(String json) throws Exception {
        backend = new BackendForTests(json);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The self tests the server lists reach the view, and the loading ends. */
    @Test
    public void selfTestsReachTheView() throws Exception {
        // The list answer holds a single self test.
        serve("{\"/yb-api/disease_self_test/list\": [{\"examName\": \"哮喘控制测试\", \"selfExamUrl\": \"http://127.0.0.1/act\"}]}");
        RecordingView view = new RecordingView();
        new HealthSelfTestPresenter(RuntimeEnvironment.getApplication(), view).loadSelfTestList(true);
        // Polls until the view has seen requestFinish.
        BackendForTests.waitUntil(() -> view.finished);
        assertEquals(1, view.shown.size());
        assertEquals("哮喘控制测试", view.shown.get(0).examName);
        assertNull(view.error);
    }

    /** A failed load ends the loading and reports the error, with nothing shown. */
    @Test
    public void failedLoadReportsTheError() throws Exception {
        // The "$result" and "$message" keys make the backend answer with a failure.
        serve("{\"/yb-api/disease_self_test/list\": {\"$result\": \"-1\", \"$message\": \"系统错误\"}}");
        RecordingView view = new RecordingView();
        new HealthSelfTestPresenter(RuntimeEnvironment.getApplication(), view).loadSelfTestList(true);
        BackendForTests.waitUntil(() -> view.finished);
        assertNull(view.shown);
        // The view is given "error" rather than the server's message, as this assert expects.
        assertEquals("error", view.error);
    }

    /**
     * Fields stay null or false until the presenter makes the matching call, which is how the
     * error test tells that showSelfTests never ran.
     */
    private static class RecordingView implements HealthSelfTestIIfa {
        List<DiseaseSelfTestResponseBean> shown;
        String error;
        boolean finished;

        @Override
        public void showSelfTests(List<DiseaseSelfTestResponseBean> selfTestBeanList) {
            shown = selfTestBeanList;
        }

        /**
         * The tests don't check the calls that are left empty.
         */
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
