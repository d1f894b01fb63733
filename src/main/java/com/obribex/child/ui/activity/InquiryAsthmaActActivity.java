/*
 * Shows the detail of one asthma ACT record passed in under the "data" extra, and closes when the
 * title bar's left button is tapped. The extra is read before the views are set up, so the detail
 * layout is filled with the received record.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.component.InquiryAsthmaActDetailLayout;
import com.obribex.child.ui.entity.EBAsthmaAct;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;

/**
 * @Profile 哮喘ACT的详情页
 */
public class InquiryAsthmaActActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    //接收的数据
    private EBAsthmaAct asthmaAct;
    //控件变量
    private InquiryAsthmaActDetailLayout actDetailLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_asthmaact);
        parseIntentBundle();
        initViews();
    }

    /**
     * //接收过来的数据集合。
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the intent or its extras are absent, asthmaAct stays null and that null is
                // what initViews hands to the layout.
                asthmaAct = (EBAsthmaAct)bundle.getSerializable("data");
            }
        }
    }

    /**
     * //初始化控件。
     */
    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        // The activity itself handles title bar clicks, and only the left button's id has an
        // action in onClick.
        titleBar.setTitleClick(this);
        actDetailLayout = (InquiryAsthmaActDetailLayout) findViewById(R.id.inquiry_asthmaactdetail);
        actDetailLayout.setData(asthmaAct);
    }

    /**
     * //监听事件点击器。
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                //关闭按钮，整个都关闭
                InquiryAsthmaActActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
