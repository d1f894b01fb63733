/*
 * Shows the session layout and puts a HomeSessionFragment into its container. finish reports
 * RESULT_OK to the caller.
 */
package com.obribex.children.ui.home;

import android.os.Bundle;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

/**
 * 消息中心：全部会话（HomeSessionFragment）。关闭时告诉打开它的页面重新读取会话。
 */
public class SessionActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        initSteps();
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The fragment is added only when the container is empty, so a recreated activity does not
        // stack a second fragment over the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeSessionFragment()).commit();
        }
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so any close that goes through finish returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}
