package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MineApplyCourseListActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendForTests("{\"/yb-api/course/sign_up_list\": {\"courseSignUpDetailList\": ["
                + "{\"courseSignUpDetaiId\": \"s1\", \"courseId\": \"c1\", \"status\": 1, \"countdown\": 3,"
                + " \"courseName\": \"亲子体能课\", \"address\": \"体育馆\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** My course sign-ups are listed; cancelling one asks first, then tells the server and marks it cancelled. */
    @Test
    public void cancelsASignUp() throws Exception {
        MineApplyCourseListActivity activity = Robolectric.buildActivity(MineApplyCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineApplyCourseListActivity.class)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycleview_course);
        BackendForTests.waitUntil(() -> list.getChildCount() > 0);
        assertEquals("亲子体能课", ((TextView) list.getChildAt(0).findViewById(R.id.course_title)).getText().toString());
        final TextView option = list.getChildAt(0).findViewById(R.id.tv_option);
        assertEquals("取消报名", option.getText().toString());

        option.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        BackendForTests.waitUntil(() -> "已取消报名".contentEquals(option.getText()));
        assertFalse(option.isEnabled());
        assertEquals("s1", ((com.alibaba.fastjson.JSONArray) backend.read("/yb-api/course/cancel"))
                .getJSONObject(0).getString("courseSignUpDetailId"));
    }
}
