/*
 * Shows a medication history screen with one pager page holding a history fragment, titled in the
 * header, with a right-side header action that opens a customer-service chat. Header views and the
 * pager are found in initTopBarViews, and initOthers then fills the pager. Two static starters
 * bundle extras into an IntentClass and launch the screen through ActivityHelper.
 */
package com.obribex.child.ui.activity.medicine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.HistoryMedicationFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class MedicineHistoryActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_history);
        ButterKnife.bind(this);

        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Although named rightTitle, this is the centre header text view.
        TextView rightTitle = (TextView) findViewById(R.id.header_center_tv);
        rightTitle.setText("用药历史");
        // initMedicineViewPager uses this field, so initTopBarViews has to run before initOthers
        // or setAdapter hits a null pager.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);


        TextView mHeaderRightTV = (TextView) findViewById(R.id.header_right_tv);
        // Layouts without a right header view skip the chat shortcut instead of failing.
        if (mHeaderRightTV != null) {
            mHeaderRightTV.setText("客服");
            mHeaderRightTV.setVisibility(View.VISIBLE);
            mHeaderRightTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the context field from the base activity, not a parameter of this
                    // method.
                    ChatForSecActivity.startChat(context);

                }
            });
        }
    }


    @Override
    protected void initOthers() {
        super.initOthers();

        initMedicineViewPager();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initMedicineViewPager(){
        HistoryMedicationFragment fragment = new HistoryMedicationFragment();
        // Passes the activity's intent extras on so the fragment can read the values put there by
        // the starters.
        fragment.setIntentClass(mIntentClass);
        Fragment[] fragments = new Fragment[]{fragment};
        // One fragment paired with one title, so the pager has exactly one page.
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), new String[]{"用药历史"}, fragments));
    }
    /**
     * Stores plan and doctor values under IndexConsultAdapter keys, and also fills the generic
     * keys: STRING gets the plan form id, STRING0 the content and STRING1 the title.
     */
    public static void startActivity(Context context,String recoveryPlanStreamFormId, String content,String title ,boolean hasShare,
                                     String doctorHeadUrl,String doctorName,String doctorId,
                                     int doctorType) {
        IntentClass intent = new IntentClass();
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId,recoveryPlanStreamFormId);
        intent.addString(IndexConsultAdapter.doctorId, doctorId);
        intent.addString(IndexConsultAdapter.doctorHeadUrl,doctorHeadUrl);
        intent.addString(IndexConsultAdapter.doctorName,doctorName);
        intent.addInteger(IndexConsultAdapter.doctorType,doctorType);

        intent.addString("STRING", recoveryPlanStreamFormId);
        intent.addString("STRING0", content);
        intent.addString("STRING1", title);
        intent.addBoolean("BOOLEAN", hasShare);
        intent.bindIntent(context, MedicineHistoryActivity.class);
        ActivityHelper.startActivity(intent);
    }
    /**
     * The generic keys mean different things here than in the other starter: STRING holds the
     * content, STRING0 the title and STRING1 the disclaimer, with no doctor or plan extras.
     */
    public static void startActivity(Context context, String content, String title,String disclaimer,boolean hasShare) {
        IntentClass intent = new IntentClass();
        intent.addString("STRING", content);
        intent.addString("STRING0", title);
        intent.addString("STRING1", disclaimer);
        intent.addBoolean("BOOLEAN", hasShare);
        intent.bindIntent(context, MedicineHistoryActivity.class);
        ActivityHelper.startActivity(intent);
    }
}
