/*
 * Shows a screen whose header carries a fixed title and whose left image serves as the back view
 * handed to the base class. onCreate sets the layout and binds the header fields with ButterKnife
 * right after setContentView and before initialize. That order matters because initViews reads
 * mHeaderCenterTv, which is only set once binding has run.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class DiseaseGuidanceActivity extends EBBaseActivity {

    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_guidance);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("慢病管理引导");
    }



    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }


    /**
     * Starts this screen from any Context by wrapping the target class in an IntentClass and
     * passing it to ActivityHelper; it takes no extras.
     */
    public static void launch(Context context) {

        IntentClass intent = new IntentClass();
        intent.bindIntent(context, DiseaseGuidanceActivity.class);
        ActivityHelper.startActivity(intent);
    }


}
