/*
 * Shows the chronic-disease management guidance screen with a header bar. onCreate sets the layout
 * and then runs the step setup. The header title and back control are supplied to the base class
 * through its overridable hooks. The static helper lets any caller open the screen without
 * building an Intent.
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

public class DiseaseGuidanceActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_guidance);

        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Relies on mHeaderCenterTv already being bound whenever the base class calls this hook.
        mHeaderCenterTv.setText("慢病管理引导");
    }

    @Override
    protected View getBackView() {
        // Hands the header's left image view to the base class through its back-view hook.
        return mHeaderLeftIv;
    }

    public static void startActivity(Context context) {
        // IntentClass carries the target class, and ActivityHelper performs the actual start.
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DiseaseGuidanceActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
