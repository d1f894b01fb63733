/*
 * Shows a service package's description page in an HTML5WebView and drives a submit button that
 * either sends the user to pick a doctor or orders the package. Arguments from newInstance supply
 * the package info, voucher and optional doctor and team ids; initTopBarViews turns them into the
 * button label and purchase-limit state, and initOthers loads the description URL. A LOGIN_SUCCESS
 * event refetches the package info through mDoctorApi and reruns the label logic. A click places
 * the order through mRecoveryApi, then opens PaymentActivity or Main3Activity depending on the
 * reply.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.JsBridgeCallback;
import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.JsBridgeModel;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.UrlUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.HTML5WebView;

import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecoveryPackageDescFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecoveryPackageDescFragment extends EBBaseFragment implements WebViewCallback {
    private static final String TAG = "RecoveryPackageDescFrag";
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    // data
    private HTML5WebView mHTML5WebView;
    /**
     * Package info from the arguments, replaced by a fresh copy after login; while it is null the
     * button label is left as is and clicks do nothing.
     */
    private DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO mInfoForUserVO;
    /**
     * Doctor and team ids; when both are empty the button leads to doctor selection instead of
     * purchase.
     */
    private String mDoctorId;
    private String mDoctorTeamId;
    /**
     * At most one loading dialog at a time; it is nulled on dismissal so the next load can show a
     * new one.
     */
    private ExProgressDialog mProgressDialog;
    private VoucherInfo mVoucherInfo;
    // api
    @RpcService
    DoctorApi mDoctorApi;
    @RpcService
    RecoveryApi mRecoveryApi;

    public RecoveryPackageDescFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_child_layout, container, false);
        final LinearLayout container_ll = (LinearLayout) view.findViewById(R.id.container_ll);
        // The web view is created in code and added to container_ll rather than inflated from the
        // layout.
        mHTML5WebView = new HTML5WebView(getActivity());
        mHTML5WebView.setVerticalScrollBarEnabled(false);
        mHTML5WebView.setWebViewCallback(this);
        mHTML5WebView.requestFocus();
        container_ll.addView(mHTML5WebView.getLayout());
        bind = ButterKnife.bind(this, view);
        RingSubscriber.register(this);
        Thunder.bind(this);
        // Runs after layout, when container_ll has real dimensions, and gives the web view the
        // container's exact size; read inside onCreateView, both sizes would still be 0.
        container_ll.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mHTML5WebView.getLayoutParams();
                params.width = container_ll.getWidth();
                params.height = container_ll.getHeight();
                mHTML5WebView.setLayoutParams(params);
            }
        });
        initSteps();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHTML5WebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHTML5WebView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHTML5WebView.stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The appBridge interface is removed before destroy, and the Ring subscriber is
        // unregistered so no login event reaches a fragment without its view.
        mHTML5WebView.removeJavascriptInterface("appBridge");
        mHTML5WebView.destroy();
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys must match those written by newInstance and carried by the IntentClass bundle:
        // STRING0 and STRING1 hold the ids, PARCELABLE the voucher, SERIALIZABLE the package info.
        // Missing arguments leave all four null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDoctorId = bundle.getString("STRING0");
            mDoctorTeamId = bundle.getString("STRING1");
            mVoucherInfo = (VoucherInfo) bundle.getParcelable("PARCELABLE");
            mInfoForUserVO = (DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO) bundle.getSerializable("SERIALIZABLE");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (mInfoForUserVO != null) {
            // With no doctor and no team the label asks the user to choose a doctor; otherwise it
            // is a purchase label with the package name and a price in parentheses.
            if (TextUtils.isEmpty(mDoctorId) && TextUtils.isEmpty(mDoctorTeamId)) {
                mSubmitBtn.setText("选择医生");
            } else {
                // servicePrice is shown as is when present; otherwise price and period are joined,
                // e.g. price 99 and period 月 give 购买Name(99元/月).
                if (mInfoForUserVO.servicePrice != null) {
                    mSubmitBtn.setText(String
                            .format(Locale.getDefault(), "购买%s(%s)", mInfoForUserVO.servicePackageName,
                                    mInfoForUserVO.servicePrice));
                } else {
                    mSubmitBtn.setText(String.format(Locale.getDefault(), "购买%s(%s)",
                            mInfoForUserVO.servicePackageName,
                            mInfoForUserVO.price + "元/" + mInfoForUserVO.servicePeriod));
                }
            }
            // 检测购买次数限制
            if (mInfoForUserVO.purchaseTimeLimit <= mInfoForUserVO.purchaseTimeLimitUsedNum && mInfoForUserVO.purchaseTimeLimit != 0) {
                // A limit of 0 disables this check; otherwise once the used count reaches the
                // limit, e.g. limit 1 and used 1, the button is disabled and relabelled,
                // overriding the label set above.
                mSubmitBtn.setEnabled(false);
                mSubmitBtn.setText("您已经购买过了");
                mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Without package info or a description URL nothing loads, but the button is still made
        // visible.
        if (mInfoForUserVO != null && !TextUtils.isEmpty(mInfoForUserVO.serviceDescUrl)) {
            String url = rebuildUrl(mInfoForUserVO.serviceDescUrl);
            try {
                // The bridge is added only on API 17 and above. If the host activity is not a
                // JsBridgeCallback the cast throws, the exception is caught and printed, and the
                // page still loads without the bridge.
                if (Build.VERSION.SDK_INT >= 17) {
                    mHTML5WebView.addJavascriptInterface(new JsBridgeModel((JsBridgeCallback) getActivity(), url), "appBridge");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cached copies are used even when expired, going to the network only when no cache
            // exists.
            mHTML5WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mHTML5WebView.requestFocus();
            mHTML5WebView.loadUrl(url);
        }
        mSubmitBtn.setVisibility(View.VISIBLE);
    }

    @Ring(filter = "LOGIN_SUCCESS")
    protected void onReceiveLoginSuccessNotify(Boolean isLoggedIn) {
        // A null or false payload is ignored; serviceClass is sent as -1 when no package info is
        // held.
        if (isLoggedIn != null && isLoggedIn) {
            mDoctorApi.getAppointGroupOpenInfoForUser(mDoctorId, mDoctorTeamId,
                    mInfoForUserVO != null ? mInfoForUserVO.serviceClass : -1,
                    new RpcServiceMassCallbackAdapter<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>(context) {

                        @Override
                        public void success(DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO bean) {
                            // The reply may arrive after the fragment detached or its button was
                            // cleared; then, or with a null bean, the old info stays.
                            if (isDetached() || bean == null || mSubmitBtn == null) {
                                return;
                            }
                            mInfoForUserVO = bean;
                            // Recomputes the label and purchase-limit state from the fresh info.
                            initTopBarViews();
                        }

                    });
        }
    }

    //同步一下cookie
    public void synchronousCookies(Context context, String url, String userName) {
        // Clears every cookie in the shared CookieManager, then sets the single userName cookie
        // for url with a 30 * 60 = 1800 second Max-Age and a Path attribute, syncing through
        // CookieSyncManager before and after.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, userName + ";Max-Age=" + 30 * 60 + ";Path = /");
        CookieSyncManager.getInstance().sync();
        Log.i(TAG, "synchronousCookies: " + cookieManager.getCookie(url));
    }

    private String generateEbCookie(String data) {
        // Prefixes data with the __yibenjiankang__ cookie name, giving a name=value string.
        return "__yibenjiankang__=" + data;
    }

    private String rebuildUrl(String originUrl) {
        // Delegates to UrlUtil.rebuildUrl with the fragment's context and false as the third
        // argument.
        return UrlUtil.rebuildUrl(context, originUrl, false);
    }

    @Override
    public void callBackWithTitle(String title) {
    }

    @Override
    public void onLoadingStart() {
        // Shows a dialog only if none is held and the fragment is still attached, so repeated
        // start callbacks do not stack dialogs.
        if (mProgressDialog == null && !isDetached()) {
            mProgressDialog = ExProgressDialog
                    .show(context, null, true, null);
        }
    }

    @Override
    public void onLoadingFinish() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onVideoFullScreen(boolean isFullscreen) {

    }

    @OnClick(R.id.submit_btn)
    protected void viewOnClickHandler(final View view) {
        if (mInfoForUserVO != null) {
            if (TextUtils.isEmpty(mDoctorId) && TextUtils.isEmpty(mDoctorTeamId)) {//选择医生
                // Doctor-selection path: when mIntentClass.getInteger() is 2 the card variant is
                // used, which also passes the voucher; any other value passes only the service
                // class.
                if (mIntentClass.getInteger() == 2) {
                    DoctorSearchActivity
                            .startActivityPayServicesByCard(context, mInfoForUserVO.serviceClass, mVoucherInfo);
                } else {
                    DoctorSearchActivity.startActivityPayServices(context, mInfoForUserVO.serviceClass);
                }
            } else {//支付
                // Purchase path: a purchaseStatus of 1 or 2 first shows a confirmation dialog
                // asking whether to buy again while this doctor's package is in use, and only its
                // confirm button orders; other statuses order at once.
                if (mInfoForUserVO.purchaseStatus == 2 || mInfoForUserVO.purchaseStatus == 1) {
                    String subTitle = String.format(Locale.getDefault(), "您正在使用该医生的套餐服务，确认还要购买吗?");
                    if (!TextUtils.isEmpty(subTitle)) {
                        ((EBBaseActivity) getActivity())
                                .showDialog(subTitle, "提示", "取消", "确认", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        buyRecoveryPackage(view);
                                    }
                                });
                    }
                } else {
                    buyRecoveryPackage(view);
                }
            }
        }
    }

    private void buyRecoveryPackage(final View view) {
        // Clicks are blocked until the order call answers, so repeated taps cannot submit
        // duplicate orders; success and failure both turn them back on.
        view.setClickable(false);
        mRecoveryApi.doPostRehabilitationOrder(
                new RehabilitationOrderRequest(mDoctorId, mDoctorTeamId, mInfoForUserVO.serviceClass),
                new RpcServiceMassCallbackAdapter<CreateOrderResponseBean>(context) {
                    @Override
                    public void success(CreateOrderResponseBean t) {
                        // Logs packageBuyClick with true on success and false on failure.
                        Statistic.onEvent(context, "packageBuyClick", true);
                        view.setClickable(true);
                        // PaymentActivity opens only when the reply has createOrder with needPay
                        // equal to 1, passing its doctor name, price, order group id and number; a
                        // null reply, no createOrder or any other needPay goes to Main3Activity.
                        if (t == null || t.createOrder == null || t.createOrder.needPay != 1) {
                            Main3Activity.startActivity(context);
                        } else {
                            PaymentActivity.startActivity(context,t.createOrder.doctorName,mInfoForUserVO.servicePackageName,
                                    LoginManager.getInstance().getUserId(),t.createOrder.price,t.createOrder.orderGroupId,
                                    mDoctorId,mDoctorTeamId,mInfoForUserVO.serviceClass,null, true, mVoucherInfo,t.createOrder.orderGroupNo);
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        Statistic.onEvent(context, "packageBuyClick", false);
                        super.failed(code, msg);
                        view.setClickable(true);
                    }
                });
    }

    public static Fragment newInstance(IntentClass intentClass, DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO doctorServiceGroupItemOpenInfoForUserVO, VoucherInfo voucherInfo) {
        RecoveryPackageDescFragment instance = new RecoveryPackageDescFragment();
        // Writes into the bundle held by intentClass, so ids it already carries under STRING0 and
        // STRING1 reach initExtraIntentData; intentClass must not be null.
        Bundle bundle = intentClass.getmBundle();
        bundle.putSerializable("SERIALIZABLE", doctorServiceGroupItemOpenInfoForUserVO);
        bundle.putParcelable("PARCELABLE", voucherInfo);
        instance.setArguments(bundle);
        return instance;
    }


}
