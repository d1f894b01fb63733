/*
 * Shows a list of asthma specialists by adding a SeekNewDoctorFragment to the container layout,
 * under a header whose right-hand text opens doctor search. ButterKnife binds the header views in
 * onCreate before initSteps is called, and the overrides here fill in the header text and attach
 * the fragment. The static startActivity helper launches the screen through IntentClass and
 * ActivityHelper.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.SeekNewDoctorFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

/**
 * desc:      哮喘专家列表界面
 */
public class PromoteExpertActivity extends EBBaseActivity{

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_expert_layout);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerRightTv.setText("找医生");
        headerCenterTv.setText("医本哮喘专家");
        headerRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        SeekNewDoctorFragment seekNewDoctorFragment = new SeekNewDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BOOLEAN",true);
        seekNewDoctorFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container_ll, seekNewDoctorFragment).commit();
    }

    /**
     * The base class receives the left header image as the view that acts as back.
     */
    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    /**
     * Wired to the right header text by the binding class, which wraps it in a debouncing
     * listener; it opens doctor search using the base class's context.
     */
    @OnClick(R.id.header_right_tv)
    protected void onViewClickHandler(View v){
        DoctorSearchActivity.startActivity(context);
    }

    public static void startActivity(Context context){
        IntentClass ic=new IntentClass();
        ic.bindIntent(context, PromoteExpertActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
