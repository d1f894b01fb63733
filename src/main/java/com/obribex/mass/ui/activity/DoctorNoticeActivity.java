/*
 * Shows a doctor's notice, read from the "notice" extra, in a single text view. The view is looked
 * up in onLayoutChanged before resetResourcesConfiguration writes to it. The title bar's left
 * button finishes the activity.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

@SuppressLint("HandlerLeak")
public class DoctorNoticeActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;// 头部标题控件
    private String notice;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_notice);
        this.onLayoutChanged();
        this.resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        Intent getIntent = getIntent();
        if (getIntent != null) {
            Bundle bundle = getIntent.getExtras();
            if (bundle != null) {
                notice = bundle.getString("notice");
                // Missing or empty notice text shows a placeholder saying the doctor has published
                // nothing yet.
                contentText.setText(TextUtils.isEmpty(notice) ? "该医生暂时没有发布信息" : notice);
            }
        }
    }

    private void onLayoutChanged() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        contentText = (TextView) findViewById(R.id.notice_content_tv);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.title_bar_left: // 头部左按钮，点击返回上一级
                finish();
                break;
        }
    }


}
