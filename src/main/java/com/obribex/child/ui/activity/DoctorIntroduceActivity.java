/*
 * Shows a doctor's or a team's introduction text, read once from the launching Intent's extras.
 * onCreate must find the views in initViews before parseIntentBundle runs, because that method
 * writes straight into them. Team mode hides the title and keyword rows and shows only the
 * introduction. Doctor mode shows the introduction and the specialty, each with a fixed fallback
 * when empty.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;

/**
 * <p/>
 * Describe: 医生简介展现
 */
@SuppressLint("HandlerLeak")
public class DoctorIntroduceActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar        titleBar;
    private TextView              noticeTextView;
    TextView                      tv_title;
    TextView                      tv_chenghao;
    LinearLayout                  layout_chenghao;
	/**
	 * Read from the "BOOLEAN" extra; false when the key is absent.
	 */
	private boolean isTeam = false;//true为团队
    // 参数
    private String                notice;          //医生简介
	private String                expert;          //医生专长
	private String                keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduce);
        initViews();
        parseIntentBundle();
    }

    private void parseIntentBundle() {
        Intent bundle = getIntent();
        if (bundle != null) {
            Bundle bd = bundle.getExtras();
					// Without extras the text view keeps its layout text and no fallback is shown.
					if (bd != null) {
                notice = bd.getString("introduce");
							expert = bd.getString("data");
							keyWord = bd.getString("keyWord");
							isTeam = bd.getBoolean("BOOLEAN");
							// Keywords joined by "&&" are shown space-separated: " A&&B " trims to
							// "A&&B" and becomes "A B".
							if(!TextUtils.isEmpty(keyWord)){
								tv_chenghao.setText(keyWord.trim().replace("&&"," "));
								tv_chenghao.setVisibility(View.VISIBLE);
							}
							if(isTeam){
								layout_chenghao.setVisibility(View.GONE);
								tv_title.setVisibility(View.GONE);
								titleBar.setTitle("团队简介");
								noticeTextView.setText("简介：" + (TextUtils.isEmpty(notice) ? "暂无填写医生简介" : notice));

							}else {
								// Both values fall back to fixed text when null or empty, so the
								// format always receives two strings.
								noticeTextView.setText(String.format("简介：%s\n\n擅长：%s",TextUtils.isEmpty(notice) ? "暂无填写医生简介" : notice, TextUtils.isEmpty(expert) ? "暂无填写擅长领域" : expert));
							}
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
	    tv_title = (TextView) findViewById(R.id.tv_title);
	    tv_chenghao = ((TextView) findViewById(R.id.tv_chenghao));
	    layout_chenghao = ((LinearLayout) findViewById(R.id.layout_chenghao));
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

}
