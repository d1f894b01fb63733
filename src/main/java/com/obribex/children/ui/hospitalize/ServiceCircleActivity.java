/*
 * Shows a three-tab screen whose tab headers and swipeable pages stay in step. A ViewPager holds
 * the doctor, pleasure and health-teacher fragments in that order. selectTab marks the matching
 * header selected and moves the pager. Tab clicks call selectTab directly, and swipes reach it
 * through the page-change listener, so both paths leave header and page aligned. A custom-service
 * icon opens a chat variant chosen by the current page, but first sends logged-out users to login.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.HealthTeacherFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchFragment;
import com.obribex.children.ui.hospitalize.pleasure.PleasureSearchFragment;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.mass.R;

public class ServiceCircleActivity extends EBBaseActivity {

    @BindView(R.id.iv_circle_back)
    ImageView ivCircleBack;
    @BindView(R.id.tab_doctor)
    LinearLayout mDoctorTab;
    @BindView(R.id.tab_pleasure)
    LinearLayout mPleasureTab;
    @BindView(R.id.tab_imecan)
    LinearLayout mImecanTab;
    @BindView(R.id.viewpager_doctor)
    ViewPager mViewPager;

    private DoctorSearchFragment doctorFragment;
    private PleasureSearchFragment pleasureFragment;
    private HealthTeacherFragment healthTeacherFragment;
    /**
     * The order of this array fixes what each index means everywhere else: 0 doctor, 1 pleasure, 2
     * health teacher. selectTab, the click switch and the chat switch all rely on that mapping.
     */
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_circle);
        // Binding comes after setContentView so the ids exist, and before initSteps so any setup
        // run from it already sees the bound fields.
        ButterKnife.bind(this);
        initSteps();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        setupViewPager();
        // Setting the adapter alone does not highlight a header; selectTab(0) marks the doctor tab
        // as selected to match page 0.
        selectTab(0);
    }

    private void setupViewPager() {
        doctorFragment = new DoctorSearchFragment();
        healthTeacherFragment = new HealthTeacherFragment();
        pleasureFragment = new PleasureSearchFragment();
        // The array order, not the construction order above, decides page positions, and it must
        // line up with the three titles passed to the adapter.
        fragments = new Fragment[]{doctorFragment,pleasureFragment, healthTeacherFragment };

        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), new String[]{"医生","臻宜","米能"},
                fragments));
        // With three pages, a limit of 3 keeps every fragment alive off screen, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab so the header highlight follows the page. Its
                // setCurrentItem call targets the page that is already showing.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    /**
     * One handler serves five views. The tab ids map to the same indices as the pager pages.
     */
    @OnClick({R.id.iv_custom_service,R.id.iv_circle_back, R.id.tab_doctor, R.id.tab_pleasure, R.id.tab_imecan})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_custom_service:
                startCustomService();
                break;
            case R.id.iv_circle_back:
                finish();
                break;
            case R.id.tab_doctor:
                selectTab(0);
                break;
            case R.id.tab_pleasure:
                selectTab(1);
                break;
            case R.id.tab_imecan:
                selectTab(2);
                break;
        }
    }

    private void startCustomService() {
        // Nothing happens before the pager is bound, because the chat choice depends on its
        // current page.
        if (mViewPager != null) {
            // A logged-out user is sent to login and no chat opens; they must tap again after
            // logging in.
            if (!LoginManager.getInstance().isLogin()) {
                EBLoginActivity.startActivity(context);
            } else {
                // Page 0 opens the flagged chat. Pages 1 and 2 open a scene chat with 36 and 35
                // respectively. All three log the same statistic event, and any other index does
                // nothing.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        ChatForSecActivity.startChatWithFlag(context, true);
                        Statistic.onEvent(context, "artificialLeadingExaminingClick");
                        break;
                    case 1:
                        ChatForSecActivity.startChatWithScene(context, true, 36);
                        Statistic.onEvent(context, "artificialLeadingExaminingClick");
                        break;
                    case 2:
                        ChatForSecActivity.startChatWithScene(context, true, 35);
                        Statistic.onEvent(context, "artificialLeadingExaminingClick");
                        break;
                }
            }
        }
    }

    public void selectTab(int position) {
        // Returns early before the binding has filled the headers or after unbind has cleared
        // them, and in that case the pager is not moved either.
        if (mDoctorTab == null || mPleasureTab == null || mImecanTab == null)
            return;
        mDoctorTab.setSelected(position == 0);
        mPleasureTab.setSelected(position == 1);
        mImecanTab.setSelected(position == 2);
        // Position is not range-checked: selectTab(3), for example, clears all three header
        // highlights before passing 3 to the pager.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Starts the activity from the caller's context with no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ServiceCircleActivity.class);
        mContext.startActivity(intent);
    }

}
