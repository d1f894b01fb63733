/*
 * Shows a web-view page for a service and applies for it through a provider chosen from the
 * launching intent's data. The STRATEGY_TYPE string in that data distinguishes the kinds.
 * initExtraIntentData asks ServiceWrapper for the provider, and initOthers loads the details
 * through it. The loaded map fills the header title, the submit button text and the web page. The
 * activity registers for LOGIN_SUCCESS events in onCreate and unregisters in onDestroy, reloading
 * the details when a true login value arrives. The static starters each build an IntentClass for
 * one entry point and start the activity.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.mvp.model.ServiceApply.IServiceProvider;
import com.obribex.child.mvp.model.ServiceApply.ServiceWrapper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.ServiceCallback;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.UrlUtil;

import java.util.Map;

public class ServiceDetailActivity extends BaseWebViewActivity {
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    private IServiceProvider mIServiceProvider;

    VoucherInfo data;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;


    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;


    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RingSubscriber.register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    /**
     * The filter name must match the event name used in ServiceDetailActivity_Ring. A null or
     * false value is ignored.
     */
    @Ring(filter = "LOGIN_SUCCESS")
    protected void onReceiveLoginSuccessNotify(Boolean data) {
        if (data != null && data) {
            doGetServiceDetailRequest();
        }
    }
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The button starts unclickable. A successful load makes it clickable unless
        // ButtonTextEnable is set.
        mSubmitBtn.setClickable(false);
        // mIServiceProvider must be set before doGetServiceDetailRequest or a submit click uses
        // it; both load and apply go through this one provider.
        mIServiceProvider = new ServiceWrapper(mIntentClass).findStrategy();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // This is the first load; a later login event can trigger it again.
        doGetServiceDetailRequest();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected int provideActivityLayoutRes() {
        return R.layout.activity_quality_medical_treatment;
    }

    @Override
    protected int provideWebViewContainer() {
        return R.id.container_ll;
    }

    private void doGetServiceDetailRequest() {
        showProgressDialog("正在查询");
        // The success map is read for the Title, ButtonText, Url and ButtonTextEnable keys.
        mIServiceProvider.load(context, new ServiceCallback() {
            @Override
            public void success(Map<String, String> data) {
                dismissProgressDialog();
                setTextViewText(mHeaderCenterTv, data.get("Title"));
                setTextViewText(mSubmitBtn, data.get("ButtonText"));
                // A title containing this phrase switches the button to a different background.
                // The match is on the title text, not on the strategy type.
                if(data.get("Title").contains("健康师朋友圈")){
                    mSubmitBtn.setBackgroundResource(R.drawable.bg_imecan_select_friend);
                }
                // A missing or empty Url leaves the web view unchanged; otherwise UrlUtil rebuilds
                // the url before it loads.
                if (!TextUtils.isEmpty(data.get("Url"))) {
                    String url = UrlUtil.rebuildUrl(context, data.get("Url"), false);
                    mHTML5WebView.loadUrl(url);
                }
                // Any non-empty ButtonTextEnable disables the button, and the button was already
                // made unclickable in initExtraIntentData. An empty value makes it clickable.
                if (TextUtils.isEmpty(data.get("ButtonTextEnable"))) {
                    mSubmitBtn.setClickable(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }

            @Override
            public void fail(String errCode, String message) {
                // On failure only the progress dialog is closed; the button keeps its earlier
                // state and texts.
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.submit_btn)
    protected void viewOnClickHandler(View clickedView) {
        // The progress dialog is shown only when the intent's string slot is non-null, but both
        // callbacks dismiss it either way.
        if (mIntentClass.getString() != null) {
            showProgressDialog("正在订制");
        }
        mIServiceProvider.apply(context, new ServiceCallback() {
            @Override
            public void success(Map<String, String> data) {
                dismissProgressDialog();
            }

            @Override
            public void fail(String errCode, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The outpatient entry uses strategy type 1. The time goes into the plain integer slot, and
     * integer slot 0 is fixed to 1.
     */
    public static void startActivityForOutpatient(Context context, String productCode, String date, Integer time, String times, String address, Integer number, VoucherInfo voucherInfo) {
        IntentClass input = new IntentClass();
        input
                .addString(productCode)
                .addString0(date)
                .addString("STRATEGY_TYPE", "1")
                .addInteger0(1)
                .addString3(times)
                .addString4(address)
                .addInteger1(number)
                .addParcelable(voucherInfo)
                .addInteger(time)
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(input);
    }

    /**
     * The online entry uses strategy type 2. Here the time is a string in slot 2, and the price is
     * boxed into the double slot.
     */
    public static void startActivityForOnlineService(Context context, String productCode, String date, String time, double price, String times, String address, Integer number, VoucherInfo voucherInfo, String productName, String productDesc) {
        IntentClass input = new IntentClass();
        input
                .addString(productCode)
                .addString0(date)
                .addString("STRATEGY_TYPE", "2")
                .addString2(time)
                .addString3(times)
                .addString4(address)
                .addString5(productName)
                .addString6(productDesc)
                .addInteger1(number)
                .addParcelable(voucherInfo)
                .addDouble(Double.valueOf(price))
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(input);
    }

    /**
     * Same strategy type 1 as outpatient, but the integer slot is fixed at 2, and the two flags go
     * into boolean slots 0 and 1.
     */
    public static void startActivityConsultationByVoucher(Context context, boolean isAmount, boolean isOwn, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean0(isAmount)
                .addBoolean1(isOwn)
                .addInteger(2)
                .addString("STRATEGY_TYPE", "1")
                .addParcelable(voucherInfo)
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Strategy type 2 with the same two boolean slots and no integer.
     */
    public static void startActivityInquiryByVoucher(Context context, boolean isAmount, boolean isOwn, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean0(isAmount)
                .addBoolean1(isOwn)
                .addString("STRATEGY_TYPE", "2")
                .addParcelable(voucherInfo)
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Strategy type 3 with no other data.
     */
    public static void startActivityFriend(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRATEGY_TYPE", "3")
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    private String generateEbCookie(String cookie) {
        // For example, a cookie value abc gives __yibenjiankang__=abc.
        return new StringBuilder().append("__yibenjiankang__=").append(cookie).toString();
    }

    /**
     * Strategy type 3 again, adding the doctor string, the price in string slot 1, and the
     * voucher.
     */
    public static void startActivityFriend(Context context, String mDoctorDTO, String mPrice, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(mDoctorDTO)
                .addString1(mPrice)
                .addParcelable(voucherInfo)
                .addString("STRATEGY_TYPE", "3")
                .bindIntent(context, ServiceDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
