/*
 * Shows a doctor's latest notice text passed in the launching Intent, with a fixed fallback
 * message when it is missing or empty. startActivity packs the text under the "notice" key, which
 * parseIntentBundle reads back. The title bar's left button closes the screen.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;

/**
 * <p/>
 * Describe: 详细展现最新通知
 */
@SuppressLint("HandlerLeak")
public class DoctorNoticeActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private TextView noticeTextView;
    // 参数
    private String notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_notice);
        // The views must be found before parseIntentBundle writes the notice into them.
        initViews();
        parseIntentBundle();
    }

    private void parseIntentBundle() {
        Intent bundle = getIntent();
        if (bundle != null) {
            Bundle bd = bundle.getExtras();
            // With no extras at all, the layout's own text stays, since the fallback is applied
            // only inside this check.
            if (bd != null) {
                notice = bd.getString("notice");
                noticeTextView.setText(TextUtils.isEmpty(notice) ? "该医生暂时没有发布信息" : notice);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        noticeTextView = (TextView) findViewById(R.id.notice_content_tv);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    /**
     * The key must stay in step with the one read in parseIntentBundle.
     */
    public static void startActivity(Context context, String notice) {
        IntentClass intent = new IntentClass();
        intent.addString("notice", notice);
        intent.bindIntent(context, DoctorNoticeActivity.class);
        ActivityHelper.startActivity(intent);
    }

}
