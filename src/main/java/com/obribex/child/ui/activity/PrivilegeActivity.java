/*
 * Shows which extra services a member holds. The ServiceModel entries in the "list" intent extra
 * are matched by name against fixed items, and each match makes its item visible, with a
 * remaining-use count and a button for some. bindUI does the matching and relies on populateUI
 * having already looked up the item and title views. Afterwards, each section title is hidden when
 * both of its items stayed hidden.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.component.PrivilegeItemRelativeLayout;
import com.obribex.child.ui.entity.ServiceModel;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PrivilegeActivity extends EBBaseActivity {
    PtrFrameLayout ptrFrameLayout;
    PrivilegeItemRelativeLayout zhuanf, huizhen, jiancha, yizhen;
    TextView title1, title2;
    List<ServiceModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_privilege);
    }


    private void parseIntentBundle() {
        if (getIntent() == null) {
            finish();
        } else {
            // This is an unchecked cast, and the extra is expected to be a serialized List of
            // ServiceModel.
            list = (List<ServiceModel>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    protected void populateUI() {
        zhuanf = (PrivilegeItemRelativeLayout) findViewById(R.id.zhuanf);
        huizhen = (PrivilegeItemRelativeLayout) findViewById(R.id.huizhen);
        jiancha = (PrivilegeItemRelativeLayout) findViewById(R.id.jiancha);
        yizhen = (PrivilegeItemRelativeLayout) findViewById(R.id.yizhen);
        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);
    }

    @Override
    protected void bindUI() {
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("其他服务");
        setRightBtn("我要续费");
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_corner, 0);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setPadding(DisplayUtil.dip2px(5.0F), DisplayUtil.dip2px(2.0F), DisplayUtil.dip2px(5.0F), DisplayUtil.dip2px(2.0F));
        rightBtn.setVisibility(View.GONE);
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        parseIntentBundle();
        // Names are compared exactly, and an entry matching none of the five strings is skipped.
        // "专病体检" and "豪华体检" both feed the same jiancha item, so when both appear the later entry's
        // count and icon win: counts 2 then 0 end with a disabled button showing no remaining
        // uses.
        for (ServiceModel model : list) {
            String name = model.getName();
            if (name.equals("医生专访")) {
                zhuanf.setVisibility(View.VISIBLE);
                // zhuanf uses the overload without a button, so only its icon and count text
                // change.
                setImgId(zhuanf.getImg_icon(), zhuanf.getTv_num(), model.getNumValue(), R.drawable.ic_zhuanfang_namal, R.drawable.ic_zhuanfang_select);
            } else if (name.equals("线下会诊")) {
                // huizhen and yizhen only become visible, and no count is shown for them.
                huizhen.setVisibility(View.VISIBLE);
            } else if (name.equals("专病体检")) {
                // The count text comes from getNum, while setImgId below takes getNumValue.
                jiancha.setTv_numTxt(model.getNum());
                jiancha.setVisibility(View.VISIBLE);
                setImgId(jiancha.getImg_icon(), jiancha.getTv_num(), model.getNumValue(), R.drawable.ic_tijian_nomal, R.drawable.ic_tijian_select, jiancha.getBtn());
            } else if (name.equals("豪华体检")) {
                jiancha.setTv_numTxt(model.getNum());
                jiancha.setVisibility(View.VISIBLE);
                setImgId(jiancha.getImg_icon(), jiancha.getTv_num(), model.getNumValue(), R.drawable.ic_tijian_nomal, R.drawable.ic_tijian_select, jiancha.getBtn());
            } else if (name.equals("义诊优先")) {
                yizhen.setVisibility(View.VISIBLE);
            }
        }
        // Items only ever switch to VISIBLE here, so they must start hidden in the layout. The
        // checks are independent: each title is hidden when its own section is empty.
        if (zhuanf.getVisibility() == View.GONE && huizhen.getVisibility() == View.GONE) {
            title1.setVisibility(View.GONE);
        }
        if (jiancha.getVisibility() == View.GONE && yizhen.getVisibility() == View.GONE) {
            title2.setVisibility(View.GONE);
        }
    }

    /**
     * Styles one item from its remaining count num. Zero picks the select drawable, gray text
     * "无剩余" and a disabled "已经用光" button. Any other value, negatives included, picks noSelect,
     * orange text built from num (3 gives "还剩余3次") and an enabled "立即使用" button. A null btn skips
     * the button part.
     */
    private void setImgId(ImageView imageView, TextView textView, int num, int noSelect, int select, Button btn) {
        if (num == 0) {
            imageView.setImageResource(select);
            textView.setTextColor(context.getResources().getColor(R.color.gray));
            textView.setText("无剩余");
            if (btn != null) {
                btn.setText("已经用光");
                btn.setEnabled(false);
            }
        } else {
            imageView.setImageResource(noSelect);
            textView.setTextColor(context.getResources().getColor(R.color.orange));
            textView.setText("还剩余" + num + "次");
            if (btn != null) {
                btn.setText("立即使用");
                btn.setEnabled(true);
                // The listener is set on each non-zero call and opens ChatForSecActivity only when
                // checkIsLogin passes. A zero call disables the button but leaves any earlier
                // listener attached.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkIsLogin()) {
                            turnToNextActivity(ChatForSecActivity.class);
                        }
                    }
                });
            }
        }
    }

    /**
     * Convenience form for items that have no button.
     */
    private void setImgId(ImageView imageView, TextView textView, int num, int noSelect, int select) {
        setImgId(imageView, textView, num, noSelect, select, null);
    }

}
