/*
 * Shows the emergency hospital screen. It sets the layout, then calls initSteps. getBackView
 * supplies the header's left image as the back view, and initTopBarViews sets the header title.
 * initTopBarViews dereferences mHeaderCenterTv, so the views must already be bound when it runs.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class GoToTheHospitalActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_the_hospital);
        initSteps();
    }

    /**
     * Launches the screen through IntentClass and ActivityHelper without any extras.
     */
    public static void startActivity(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, GoToTheHospitalActivity.class);
        ActivityHelper.startActivity(ic);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("紧急去医院");
    }
}
