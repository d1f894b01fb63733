/*
 * Displays the asthma type code chosen on the questionnaire as a two-line label and, on confirm,
 * returns that code as a string result. initIntent reads the two pass-through strings and the
 * "INTEGER" code, and bindBackButton turns the code into its label. Confirm sets RESULT_OK with
 * the code under "STRING"; the back icon finishes with no result set.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;

public class AsthmaTypeResultActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.result_tv)
    TextView mResultTv;
    @Bind(R.id.result_rl)
    RelativeLayout mResultRl;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;

    @RestService
    UserApi userApi;

    private String primaryParam,secondaryParam;
    /**
     * This is a boxed Integer. onClickSubmitBtn checks it for null before adding the extra, while
     * the switch below unboxes it directly.
     */
    private Integer asthmaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_type_result);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        primaryParam=intentHelper.getString("STRING");
        secondaryParam=intentHelper.getString("STRING0");
        asthmaType=intentHelper.getInteger("INTEGER");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("哮喘类型");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();

        String result;
        // Codes 1 to 3 each map to their own label. Code 0 and any other value share the
        // undetermined label, so 7 displays the same text as 0. Each label contains "\n", which
        // splits it over two lines in mResultTv.
        switch (asthmaType) {
            case 0:
                result = "未确定类型\n哮喘";
                break;
            case 1:
                result="病毒诱发\n哮喘";
                break;
            case 2:
                result="运动诱发\n哮喘";
                break;
            case 3:
                result="过敏源诱发\n哮喘";
                break;
            default:
                result="未确定类型\n哮喘";
                break;
        }
        mResultTv.setText(result);
        mSubmitBtn.setText("确认");
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        finish();
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // String.valueOf turns a code such as 2 into "2" under "STRING", the key
        // AsthmaTypeActivity.onActivityResult reads and forwards.
        Intent intent = new Intent();
        if (asthmaType != null) {
            intent.putExtra("STRING", String.valueOf(asthmaType));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Writes "STRING", "STRING0" and "INTEGER", the three keys initIntent reads back. Starting for
     * a result lets the launcher receive what onClickSubmitBtn sets.
     */
    public static void start(Context context,String primarystring,String secondaryString,int asthmaType) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", primarystring);
        intentClass.addString("STRING0", secondaryString);
        intentClass.addInteger("INTEGER",asthmaType);
        intentClass.bindIntent(context, AsthmaTypeResultActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
