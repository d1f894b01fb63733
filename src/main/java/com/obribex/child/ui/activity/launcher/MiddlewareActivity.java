/*
 * Host screen that shows one fragment chosen by an integer type from the intent, along with an
 * optional arguments bundle. startActivity packs the type under FRAGMENT_KEY together with the
 * bundle. initExtraIntentData reads the type into mType, which must happen before addFragment runs
 * in onCreate. Type 1 sets the title and adds HistoryAcuteRecordsFragmentV2 with the passed bundle
 * as its arguments; any other type adds no fragment and leaves the container empty.
 */
package com.obribex.child.ui.activity.launcher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.HistoryAcuteRecordsFragmentV2;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class MiddlewareActivity extends EBBaseActivity{

    private static final String FRAGMENT_KEY = "FRAGMENT_KEY";

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    private Integer mType;

    public static void startActivity(Context context,Integer type, Bundle bundle) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger(FRAGMENT_KEY,type);
        intentClass.addBundle(bundle);
        intentClass.bindIntent(context, MiddlewareActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middleware);
        // Views are bound before initSteps and addFragment so that txtTitle exists when the title
        // is written.
        ButterKnife.bind(this);
        initSteps();
        addFragment();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mType = mIntentClass.getInteger(FRAGMENT_KEY);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

    }

    @Override
    protected void initOthers() {
        super.initOthers();
    }

    private void addFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (mType) {
            case 1:
                txtTitle.setText("症状历史");
                fragment = new HistoryAcuteRecordsFragmentV2();
                fragment.setArguments(mIntentClass.getBundle());
                break;
        }
        if (fragment != null) {
            transaction.add(R.id.fragment_container,fragment);
            transaction.commit();
        } else {
            new Exception("未找到对应type的fragment");
        }
    }
}
