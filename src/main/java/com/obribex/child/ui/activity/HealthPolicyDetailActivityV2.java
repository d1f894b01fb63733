/*
 * Shows a detail screen for a service package as a single "服务" page hosted in a ViewPager, with a
 * header title and a share button. Callers launch it through the static startActivity overloads,
 * which pack launch values into an IntentClass. During initOthers the activity reads the
 * infoForUserVO and VoucherInfo back from that IntentClass, sets the title and builds the pager.
 * The share button stays hidden from onCreate until the web bridge delivers share info through
 * callback(ShareInfoBean, String).
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.fragment.RecoveryPackageDescFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.JsBridgeCallback;
import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.PagerSlidingTabStrip;

import dalbetix.ShareDialog;

public class HealthPolicyDetailActivityV2 extends EBBaseActivity implements JsBridgeCallback, WebViewCallback {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    /**
     * Header share entry: it is hidden in onCreate and shown only once callback(ShareInfoBean,
     * String) receives share data.
     */
    @BindView(R.id.header_right_iv)
    TextView mHeaderRightIv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.pager_slide_tab)
    PagerSlidingTabStrip mPagerSlideTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO mInfoForUserVO;
    private VoucherInfo mVoucherInfo;

    /**
     * Launch overload for the flags route: it stores both booleans, the infoForUserVO and the
     * voucher in the IntentClass and then starts this activity.
     */
    public static void startActivity(Context context, boolean fromDoctor, boolean showContract, VoucherInfo voucherInfo, DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO infoForUserVO) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean0(fromDoctor);
        intentClass.addBoolean1(showContract);
        intentClass.addSerializable(infoForUserVO);
        intentClass.addParcelable(voucherInfo);
        // The integer 2 is added only when a voucher is present, so a launch without a voucher
        // carries no integer value at all.
        if (null != voucherInfo) {
            intentClass.addInteger(2);
        }
        intentClass.bindIntent(context, HealthPolicyDetailActivityV2.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Launch overload for the drug route: it stores the drug id, drug name and entrance mode as
     * strings, plus the same infoForUserVO and voucher values as the other overload.
     */
    public static void startActivity(Context context, String drugId, String drugName, String entranceMode, VoucherInfo voucherInfo, DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO infoForUserVO) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString0(drugId);
        intentClass.addString1(drugName);
        intentClass.addSerializable(infoForUserVO);
        intentClass.addString2(entranceMode);
        intentClass.addParcelable(voucherInfo);
        if (voucherInfo != null) {
            intentClass.addInteger(2);
        }
        intentClass.bindIntent(context, HealthPolicyDetailActivityV2.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivity(Context context) {
        // With six arguments this call resolves to the String overload; the null voucher means no
        // integer is added.
        startActivity(context, null, null, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy_detail_v2);
        // Binding must come before initSteps and the visibility call, because those steps read the
        // @BindView fields.
        ButterKnife.bind(this);
        initSteps();
        // The share entry starts hidden; callback(ShareInfoBean, String) reveals it later.
        mHeaderRightIv.setVisibility(View.GONE);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The title is read from this object on the next lines when the launch carries an
        // infoForUserVO.
        this.mInfoForUserVO = (DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO) mIntentClass.getSerializable();
        this.mVoucherInfo = (VoucherInfo) this.mIntentClass.getParcelable();
        if (this.mInfoForUserVO != null) {
            mHeaderCenterTv.setText(this.mInfoForUserVO.servicePackageName);
        }
        // The pager is built after both fields are read, because the fragment receives
        // mInfoForUserVO and mVoucherInfo, which may be null, as constructor arguments.
        doGetRehabilitationServiceInfoRequest();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Builds the one-page pager, with one fragment and one matching title.
     */
    private void initHealthPolicyDetailViewPager() {
        Fragment[] fragments = new Fragment[]{RecoveryPackageDescFragment.newInstance(mIntentClass, mInfoForUserVO, mVoucherInfo)};
        KnowPagerAdapter adapter = new KnowPagerAdapter(getSupportFragmentManager(), new String[]{"服务"}, fragments);
        mViewPager.setAdapter(adapter);
        // With only one page the tab strip is hidden, but it is still attached to the pager.
        // Attaching happens after setAdapter so the strip can read the adapter's page.
        mPagerSlideTab.setVisibility(View.GONE);
        mPagerSlideTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Makes no network request; it only builds the pager from the values already read in
     * initOthers.
     */
    private void doGetRehabilitationServiceInfoRequest() {
        initHealthPolicyDetailViewPager();
    }

    @Override
    public void callback(final ShareInfoBean shareInfoBean, final String url) {
        // Returns without showing anything when no share data arrives or when the views have been
        // cleared by unbind.
        if (shareInfoBean == null || mHeaderRightIv == null) {
            return;
        }
        mHeaderRightIv.setVisibility(View.VISIBLE);
        mHeaderRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the bean's title, description and media URL together with the
                // url passed to this callback.
                ShareDialog.showShareDialog((Activity) context, shareInfoBean.shareTitle, shareInfoBean.shareDescription, shareInfoBean.shareMediaUrl, url, null);
                Statistic.onEvent(context, "packageShareClick");
            }
        });
    }

    /**
     * These bridge and web-view callbacks are intentionally left empty, so events such as image
     * URLs, self-test results, titles, loading state and full screen are ignored here.
     */
    @Override
    public void callback(JsCallbackImageUrlBean bean) {

    }

    @Override
    public void callback(HealthSelfTestResultBean healthResultBaseBean) {

    }

    @Override
    public void callBackWithTitle(String title) {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void onVideoFullScreen(boolean isFullScreen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registers the "DispatcherActivity" filter with RingSubscriber after the superclass
        // teardown has run.
        RingSubscriber.registerWithFilter("DispatcherActivity", true);
    }
}
