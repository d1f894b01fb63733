/*
 * Shows which extra services a member holds, from a list of ServiceModel passed in the intent
 * under "list". initWidgets finds four service rows and two group titles. initEvents uses those
 * rows, so it needs initWidgets to have run first. It styles and hides the title bar's right
 * button, reads the list, and for each service makes the row whose name matches visible. Checkup
 * rows also get a remaining count and a usage button. Afterwards each group title is hidden when
 * both rows under it are still gone.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.component.PrivilegeItemRelativeLayout;
import com.obribex.mass.ui.entity.ServiceModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Description: 特权页面
 */
public class PrivilegeActivity extends EBBaseActivity {
    PtrFrameLayout refreshLayout;
    List<ServiceModel> services;
    PrivilegeItemRelativeLayout doctorVisitLayout;
    PrivilegeItemRelativeLayout expertConsultLayout;
    PrivilegeItemRelativeLayout checkupLayout;
    PrivilegeItemRelativeLayout priorityLayout;
    TextView firstTitle;
    TextView secondTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_privilege);
    }

    private void resetResourcesConfiguration() {
        if (getIntent() == null) {
            finish();
        } else {
            // The cast is unchecked, so the extra must really hold a serializable List of
            // ServiceModel.
            services = (List<ServiceModel>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    protected void initWidgets() {
        doctorVisitLayout = (PrivilegeItemRelativeLayout) findViewById(R.id.zhuanf);
        expertConsultLayout = (PrivilegeItemRelativeLayout) findViewById(R.id.huizhen);
        checkupLayout = (PrivilegeItemRelativeLayout) findViewById(R.id.jiancha);
        priorityLayout = (PrivilegeItemRelativeLayout) findViewById(R.id.yizhen);
        firstTitle = (TextView) findViewById(R.id.title1);
        secondTitle = (TextView) findViewById(R.id.title2);
    }

    @Override
    protected void initEvents() {
        setTitle("其他服务");
        setRightBtn("我要续费");
        setRightBtnBackground(R.drawable.orange_corner);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        // dip2px turns density-independent sizes into pixels, giving 5dp padding left and right
        // and 2dp top and bottom.
        rightBtn.setPadding(DisplayUtil.dip2px(5.0F), DisplayUtil.dip2px(2.0F), DisplayUtil.dip2px(5.0F), DisplayUtil.dip2px(2.0F));
        // GONE rather than INVISIBLE, so the styled button takes no room in the title bar.
        rightBtn.setVisibility(View.GONE);
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        resetResourcesConfiguration();
        // Rows are matched by exact service name; names not listed below are ignored, and a
        // repeated name simply applies its row again.
        for (ServiceModel serviceModel : services) {
            String name = serviceModel.getName();
            if (name.equals("医生专访")) {
                doctorVisitLayout.setVisibility(View.VISIBLE);
                // The doctor visit row shows an icon and count but has no button, so
                // updateServiceState passes null for it.
                updateServiceState(doctorVisitLayout.getImg_icon(), doctorVisitLayout.getTv_num(), serviceModel.getNumValue(), R.drawable.ic_zhuanfang_namal, R.drawable.ic_zhuanfang_select);
            } else if (name.equals("专家会诊")) {
                expertConsultLayout.setVisibility(View.VISIBLE);
            } else if (name.equals("专病体检")) {
                // Both checkup names drive the same checkupLayout row, so when both are present
                // the later one in the list decides its text and state.
                checkupLayout.setTv_numTxt(serviceModel.getNum());
                checkupLayout.setVisibility(View.VISIBLE);
                updateServiceStateWithButton(checkupLayout.getImg_icon(), checkupLayout.getTv_num(), serviceModel.getNumValue(), R.drawable.ic_tijian_nomal, R.drawable.ic_tijian_select, checkupLayout.getBtn());
            } else if (name.equals("豪华体检")) {
                checkupLayout.setTv_numTxt(serviceModel.getNum());
                checkupLayout.setVisibility(View.VISIBLE);
                updateServiceStateWithButton(checkupLayout.getImg_icon(), checkupLayout.getTv_num(), serviceModel.getNumValue(), R.drawable.ic_tijian_nomal, R.drawable.ic_tijian_select, checkupLayout.getBtn());
            } else if (name.equals("义诊优先")) {
                priorityLayout.setVisibility(View.VISIBLE);
            }
        }
        // Each title hides on its own when both rows in its group are gone.
        if (doctorVisitLayout.getVisibility() == View.GONE && expertConsultLayout.getVisibility() == View.GONE) {
            firstTitle.setVisibility(View.GONE);
        }
        if (checkupLayout.getVisibility() == View.GONE && priorityLayout.getVisibility() == View.GONE) {
            secondTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a row's icon, count text and optional button from num. For num 0 it shows noDrawable,
     * gray "无剩余" and a disabled "已经用光" button. Any other value, including a negative one, shows
     * yesDrawable and orange text. For example, num 3 gives "还剩余3次" and an enabled "立即使用" button.
     */
    private void updateServiceStateWithButton(ImageView imageView, TextView textView, int num,
                                              int yesDrawable, int noDrawable, Button button) {
        if (num == 0) {
            imageView.setImageResource(noDrawable);
            textView.setTextColor(context.getResources().getColor(R.color.gray));
            textView.setText("无剩余");
            if (button != null) {
                button.setText("已经用光");
                button.setEnabled(false);
            }
        } else {
            imageView.setImageResource(yesDrawable);
            textView.setTextColor(context.getResources().getColor(R.color.orange));
            textView.setText("还剩余" + num + "次");
            if (button != null) {
                button.setText("立即使用");
                button.setEnabled(true);
                // The listener is attached only in the non-zero branch; pressing it opens
                // ChatForSecActivity once checkLogin passes.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            openActivity(ChatForSecActivity.class);
                        }
                    }
                });
            }
        }
    }

    private void updateServiceState(ImageView imageView, TextView textView, int num, int yesDrawable, int noDrawable) {
        // Same row update without a button, so every button branch is skipped.
        updateServiceStateWithButton(imageView,textView,num,yesDrawable,noDrawable,null);

    }



}
