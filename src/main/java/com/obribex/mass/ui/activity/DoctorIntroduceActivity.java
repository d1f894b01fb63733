/*
 * Displays a doctor's introduction, specialty and honor keywords passed in the intent extras.
 * onCreate looks up the views first, because resetResourcesConfiguration then writes into
 * contentText and honorText. The title bar's left button finishes the activity.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

@SuppressLint("HandlerLeak")
public class DoctorIntroduceActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;// 头部标题控件
    private String introduce;
    private String specialty;
    private String keyWord;
    private TextView contentText;
    TextView honorText;
    LinearLayout honorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduce);
        this.onLayoutChanged();
        this.resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        Intent getIntent = getIntent();
        // Without an intent or extras, the text views keep their layout contents.
        if (getIntent != null) {
            Bundle bundle = getIntent.getExtras();
            if (bundle != null) {
                introduce = bundle.getString("introduce");
                specialty = bundle.getString("data");
                keyWord = bundle.getString("keyWord");
                // An empty or missing "introduce" or "data" extra is replaced by placeholder text,
                // so both the introduction and specialty lines always appear.
                contentText.setText(String.format("简介：%s\n\n擅长：%s",
                        TextUtils.isEmpty(introduce) ? "暂无填写医生简介" : introduce,
                        TextUtils.isEmpty(specialty) ? "暂无填写擅长领域" : specialty));
                if (!TextUtils.isEmpty(keyWord)) {
                    // For example, " A&&B " becomes "A B": the string is trimmed first, then every
                    // "&&" separator becomes a space.
                    honorText.setText(keyWord.trim().replace("&&", " "));
                    honorText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onLayoutChanged() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        // Registers this activity as the listener, so title-bar clicks arrive in onClick below.
        titleBar.setTitleClick(this);
        contentText = (TextView) findViewById(R.id.notice_content_tv);
        honorText = (TextView) findViewById(R.id.tv_chenghao);
        honorLayout = (LinearLayout) findViewById(R.id.layout_chenghao);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.title_bar_left: // 头部左按钮，点击返回上一级
                finish();
                break;
        }
    }


}
