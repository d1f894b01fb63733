/*
 * Turns an incoming deep-link URI into a screen launch and then closes itself. initExtraIntentData
 * accepts only URIs whose scheme is SCHEME_TYPE. It maps the "scene" query value to an integer
 * code, then picks a branch by that code; several branches read "action" and other query
 * parameters through getParamWithKey. Most branches start one activity and fall through to
 * finish(). The two voucher scenes return early, and one of them waits for an asynchronous
 * VoucherApi call whose callback closes the activity. The RPC fields are filled by Thunder.bind
 * and cleared by Thunder.unbind. A Ring event tagged with TAG and carrying true also closes the
 * activity.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityLaunchUtil;
import com.obribex.commons.widget.ConfirmDialog;

import java.net.URLDecoder;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class DispatcherActivity extends EBBaseActivity {
    public static final String TAG = "DispatcherActivity";
    /**
     * Only URIs with exactly this scheme go through scene dispatch; a URI with any other scheme,
     * or no URI at all, takes the extras fallback in initExtraIntentData.
     */
    private static final String SCHEME_TYPE = "ybhxmass";
    private static final String SCENE = "scene";
    private static final String ACTION = "action";
    private static final String PARAM = "param";

    private static final String GROUP_SERVICE = "groupservicedetail";
    private static final String CLEAR_VIEW_STACK = "clearViewStack";
    private static final String ATTENTION = "attention";
    private static final String REHABILITATION = "rehabilitatedetail";//跳转到康复首页

    private static final String OUTPATIENT = "outpatient";
    private static final String GET_VOUCHER = "getvoucher";//领取优惠券
    private static final String USEVOUCHER = "usevoucher";//使用优惠券
    private static final String USER_VOUCHER = "userVoucheFromWeiChat";  // 我的优惠券
    private static final String WebView = "webview";// 打开H5页面
    private static final String LAUNCH = "launch";// 打开一个页面
    /**
     * Thunder.bind in onCreate assigns this field and mVoucherApi, and Thunder.unbind in onDestroy
     * sets both back to null, so they are usable only between those two calls.
     */
    @RpcService
    DoctorApi mDoctorApi;
    @RpcService
    VoucherApi mVoucherApi;
    /**
     * Sent as the channel argument of touchVoucher when a voucher is claimed.
     */
    Integer APP_CHANNEL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initSteps so the RPC fields are already set if a later step reaches
        // the voucher or card scenes.
        Thunder.bind(this);
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding cancels RPC calls still tied to this activity, so a touchVoucher callback may
        // never arrive after destruction.
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Uri uri = getIntent().getData();
        // getScheme is compared case-sensitively against SCHEME_TYPE.
        if (uri != null && uri.getScheme().equals(SCHEME_TYPE)) {
            // The scene value is URL-decoded a second time and an "undefined" value counts as
            // absent, so an empty or undefined scene dispatches nothing and the activity just
            // finishes.
            String scene = getParamWithKey(uri, SCENE, true);
            if (!TextUtils.isEmpty(scene)) {
                String action = getParamWithKey(uri, ACTION, true);
                boolean hasAction = !TextUtils.isEmpty(action);
                // An unrecognised scene leaves -1, which reaches the default branch and is handled
                // by otherSceneHandle using the URI's action.
                int sceneCode = -1;
                switch (scene) {
                    case GROUP_SERVICE:
                        sceneCode = 7;
                        break;
                    case ATTENTION:
                        sceneCode = 9;
                        break;
                    case CLEAR_VIEW_STACK:
                        sceneCode = 1;
                        break;
                    case "doctor":
                        sceneCode = 10;
                        break;
                    case "disease":
                        sceneCode = 12;
                        break;
                    case "service":
                        sceneCode = 11;
                        break;
                    case "selfTest":
                        sceneCode = 0;
                        break;
                    case "secretary":
                        sceneCode = 14;
                        break;
                    case "recovery":
                        sceneCode = 13;
                        break;
                    case OUTPATIENT:
                        sceneCode = 3;
                        break;
                    case WebView:
                        sceneCode = 2;
                        break;
                    case USEVOUCHER:
                        sceneCode = 4;
                        break;
                    case USER_VOUCHER:
                        sceneCode = 6;
                        break;
                    case "clinic":
                        sceneCode = 8;
                        break;
                    case GET_VOUCHER:
                        sceneCode = 5;
                        break;
                }
                // Each code keeps its own branch; branches that need an action check hasAction
                // first, because a switch on a null String throws.
                switch (sceneCode) {
                    case 0:
                        if (hasAction) {
                            switch (action) {
                                case "ACTHistory":
                                    ACTHistoryActivity.startActivity(context);
                                    break;
                            }
                        }
                        break;
                    case 11: {//服务页面
                        doServiceSceneHandle(uri);
                        break;
                    }
                    case 10: {//医生页面
                        doDoctorSceneHandler(uri);
                        break;
                    }
                    case 12: {//病情页面展示
                        // sickId is decoded twice, so a value arriving as "%2520" becomes " " once
                        // getQueryParameter and URLDecoder have both run.
                        String sickId = getParamWithKey(uri, "sickId", true);
                        Bundle data = new Bundle();
                        DiseaseBean bean = new DiseaseBean();
                        bean.sickId = sickId;
                        data.putSerializable("BUNDLE_SERIALIZABLE", bean);
                        // The result is never received, because finish() runs at the end of this
                        // method right after the launch.
                        turnToActivityForResult(DiseaseDetailActivity.class, data);
                        break;
                    }
                    // The attention scene opens nothing; the activity just finishes.
                    case 9: {
                        break;
                    }
                    case 7: {
                        serviceGroupHandler(uri);
                        // the free clinic action is also honoured for this scene
                        if (hasAction && action.equals("freeClinic")) {
                            TheClinicActivity.startActivity(context);
                        }
                        break;
                    }
                    case 3: {

                        DoctorSearchActivity.startActivityConsultation(context);

                        break;
                    }
                    case 2: {
                        // Unlike scene values, the URL is not decoded a second time and is passed
                        // as it arrived.
                        String url = getParamWithKey(uri, "url");
                        HTML5WebViewVideoActivity.startActivity(context, url);
                        break;
                    }
                    case 6: {   //微信优惠卷页面
                        // The page address comes from the "userVoucherPage" parameter and is
                        // opened with the no-cache variant of the web view.
                        String url = getParamWithKey(uri, "userVoucherPage");
                        HTML5WebViewVideoActivity.startActivityWithoutCache(context, url);
                        break;
                    }

                    case 5: { //领取优惠券
                        // None of the three voucher parameters is decoded a second time; limit is
                        // only used later to fill the failure message.
                        String voucherid = getParamWithKey(uri, "voucherId");
                        String url = getParamWithKey(uri, "voucherUrl");
                        String limit = getParamWithKey(uri, "limit");
                        touchVoucherHandler(voucherid, url, limit);
                        // Returning skips the finish() below, because the activity must stay alive
                        // until the touchVoucher callback decides when to close it.
                        return;
                    }
                    case 4: {//使用优惠卷
                        String doctorIds = getParamWithKey(uri, "doctorIds");
                        String voucherId = getParamWithKey(uri, "voucherId");
                        String doctorTeamIds =getParamWithKey(uri, "doctorTeamIds");
                        String deductionAmount = getParamWithKey(uri, "deductionAmount");
                        String useScene = getParamWithKey(uri, "useScene");
                        String minUsePrice = getParamWithKey(uri, "minUsePrice");

                        VoucherInfo voucherInfo=new VoucherInfo();
                        // Double.valueOf throws on a null or non-numeric amount, which sends
                        // control to the catch and skips the card screen.
                        try {
                            voucherInfo.deductionAmount=Double.valueOf(deductionAmount);
                            voucherInfo.doctorIds=doctorIds;
                            voucherInfo.doctorTeamIds=doctorTeamIds;
                            voucherInfo.id=voucherId;
                            voucherInfo.useScene=useScene;
                            voucherInfo.deductionAmount=Double.valueOf(deductionAmount);
                            voucherInfo.minUsePrice=Double.valueOf(minUsePrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Breaking here, instead of returning, still reaches finish() at the
                            // end of the method, so a malformed voucher link just closes the
                            // activity.
                            break;
                        }
                        CardActivity.showServiceByVoucher(mDoctorApi,this,voucherInfo);
                        // Like the voucher claim, this skips the finish() at the end of the
                        // method.
                        return;
                    }
                    case 14:
                        if (hasAction) {
                            switch (action) {
                                case "ybSecretary":
                                    Intent intent = new Intent(context, ChatForSecActivity.class);
                                    String content = getParamWithKey(uri, "content");
                                    // The message text is attached only when present; the "name"
                                    // extra is always set.
                                    if (!TextUtils.isEmpty(content)) {
                                        intent.putExtra("STRING", content);
                                    }
                                    intent.putExtra("name", "客服");
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;
                    case 13: {  // 打开康复列表
                        if (hasAction) {
                            switch (action) {
                                case "recoveryPlan":
                                    RehabilitationListActivity.startActivity(context);
                                    break;
                            }
                        }
                        break;
                    }
                    case 1: {//清空堆栈
                        // Any receiver registered for "FINISH_ACTION" gets this broadcast; this
                        // activity itself still finishes below.
                        sendBroadcast(new Intent("FINISH_ACTION"));
                        break;
                    }
                    case 8: {
                        if (hasAction) {
                            switch (action) {
                                case "freeClinic":
                                    TheClinicActivity.startActivity(context);
                                    break;
                            }
                        }
                        break;
                    }


                    default: {
                        otherSceneHandle(uri);
                        break;
                    }
                }
            }
        } else if (mIntent.getExtras() != null) {
            String url = mIntent.getExtras().getString("STRING");
            if (!TextUtils.isEmpty(url)) {
                HTML5WebViewVideoActivity.startActivity(context, url);
            }
        }
        // The activity closes whether or not any branch launched a screen, except in the two
        // voucher scenes, which returned earlier.
        DispatcherActivity.this.finish();
    }

    private void doServiceSceneHandle(Uri uri) {
        // The action comes straight from getQueryParameter, so "undefined" is not turned into null
        // here and falls through every case unhandled.
        String action = uri.getQueryParameter("action");
        if (action == null) {
            return;
        }
        switch (action) {
            case "purchaseFriendsService":
                DoctorSearchActivity.startActivityFriend(context);
                break;
            case "purchaseMedicalService":
                DoctorSearchActivity.startActivityConsultation(context);
                break;
            case "purchaseSingleService":
                DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO bean = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
                // The service class is required; if it is missing or not an integer, the
                // single-service screen is not opened.
                Integer serviceClassParam = getIntegerParam(uri, "serviceClass", false);
                if (serviceClassParam == null) {
                    break;
                }
                int serviceClass = serviceClassParam;
                bean.serviceClass = serviceClass;
                bean.serviceDescUrl = uri.getQueryParameter("serviceDescUrl");
                bean.servicePackageName = uri.getQueryParameter("serviceName");
                // Integer.MAX_VALUE is set as the purchase limit for a purchase started from a
                // link.
                bean.purchaseTimeLimit = Integer.MAX_VALUE;
                HealthPolicyDetailActivityV2.startActivity(context, false, false, null, bean);
                break;
            case "purchasePackageService":
                String key = uri.getQueryParameter("serviceGroupId");
                RehabilitationListActivity.startActivity(context, key);
                break;
            case "purchaseSingleServiceDoctorList":
                // Integer.valueOf throws NumberFormatException when serviceClass is absent or
                // non-numeric; the catch swallows it and no doctor list opens.
                try {
                    Integer serviceClassStr = Integer.valueOf(uri.getQueryParameter("serviceClass"));
                    DoctorSearchActivity.startActivityPayServices(context, serviceClassStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "purchaseOnlineService":
                DoctorSearchActivity.startActivityInquiry(context);
                break;
        }
    }

    private void doDoctorSceneHandler(Uri uri) {
        if (uri != null) {
            // The action is read raw; the three named actions open fixed screens, and any other
            // action is taken as a purchase request.
            String action = uri.getQueryParameter("action");
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "doctordetail":
                        String key = getParamWithKey(uri, "id");
                        DoctorDetailsActivity.startDoctorDetail(this, key);
                        break;
                    case "diseaseDetail":
                        String diseaseId = getParamWithKey(uri, "sickId", true);
                        DiseaseDetailActivity.startActivity(context, diseaseId);
                        break;
                    case "doctorList":
                        String disease = getParamWithKey(uri, "disease", true);
                        DoctorSearchActivity.startActivity(context, disease);
                        break;
                    default:
                        // Actions not matched below keep service type 0.
                        int serviceType = 0;
                        // A missing or unparsable serviceClass stays null and is passed on as 0.
                        Integer serviceClass = null;
                        String doctorId = uri.getQueryParameter("doctorId");
                        String doctorTeamId = uri.getQueryParameter("doctorTeamId");
                        try {
                            String serviceClassStr = uri.getQueryParameter("serviceClass");
                            if (!TextUtils.isEmpty(serviceClassStr)) {
                                serviceClass = Integer.valueOf(serviceClassStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, action=purchaseFriendsService with doctorId=5 opens doctor
                        // 5's details with service type 8.
                        switch (action) {
                            case "purchaseSingleService":
                                serviceType = 2;
                                break;
                            case "purchaseFriendsService":
                                serviceType = 8;
                                break;
                            case "purchaseMedicalService":
                                serviceType = 7;
                                break;
                            case "purchaseOnlineService":
                                serviceType = 3;
                                break;

                        }
                        // A doctor id takes priority over a team id; with neither, nothing opens.
                        if (!TextUtils.isEmpty(doctorId)) {
                            DoctorSearchActivity.goDoctorDetailsTestActivity(context, serviceType, doctorId, null, serviceClass == null ? 0 : serviceClass);
                        } else if (!TextUtils.isEmpty(doctorTeamId)) {
                            DoctorTeamDetailsActivity.open(context, doctorTeamId, serviceType, null, serviceClass == null ? 0 : serviceClass, null);
                        }
                        break;
                }
            }
        }
    }

    private void serviceGroupHandler(Uri uri) {
        String doctorId = getParamWithKey(uri, "doctorid");
        String doctorTeamId = getParamWithKey(uri, "doctorteamid");
        String serviceCategoryGroupId = getParamWithKey(uri, "serviceCategoryGroupId");
        String serviceDescUrl = getParamWithKey(uri, "serviceDescUrl");
        String serviceClassService = getParamWithKey(uri, "serviceClass");
        // The description page wins only when serviceClass is also present; otherwise a service
        // category group id opens the rehabilitation list for the given doctor or team.
        if (!TextUtils.isEmpty(serviceClassService) && !TextUtils.isEmpty(serviceDescUrl)) {
            HTML5WebViewVideoActivity.startActivity(context, serviceDescUrl);
        } else if (!TextUtils.isEmpty(serviceCategoryGroupId)) {
            RehabilitationListActivity.startActivity(context, doctorId, doctorTeamId, serviceCategoryGroupId, null, null, null);
        }
    }

    private void touchVoucherHandler(String voucherId, final String voucherUrl, final String limit) {
        // Only the success callback and the two dialog buttons close the activity, plus failures
        // that show no dialog; until one of them runs, the activity stays open.
        mVoucherApi.touchVoucher(voucherId, APP_CHANNEL, null, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String res) {
                // Extra query parameters are appended with "&", so voucherUrl must already carry a
                // query string; "x?a=1" with user 42 becomes
                // "x?a=1&response-content-type=text/html&userId=42".
                String url = String.format(Locale.getDefault(), "%s&response-content-type=text/html&userId=%s", voucherUrl, LoginManager.getInstance().getUserId());
                HTML5WebViewVideoActivity.startActivityWithoutCache(DispatcherActivity.this.context, url);
                DispatcherActivity.this.finish();
            }

            @Override
            public void failed(String errCode, String message) {
                // The adapter's own failure handling runs first, before the code-specific dialog.
                super.failed(errCode, message);
                String toastContent = null;
                // Error codes arrive as strings, so each numeric code is converted to text before
                // comparing; -300 and -301 get fixed messages, -299 shows the server's message.
                if (String.valueOf(-300).equals(errCode)) {
                    toastContent = "抱歉，该优惠券已经领完，下次早点来哦！";
                } else if (String.valueOf(-301).equals(errCode)) {
                    // An empty limit is shown as "0" in the message.
                    toastContent = String.format(Locale.getDefault(), "抱歉，您只能领取%s张该优惠券，不能贪心哦！", TextUtils.isEmpty(limit) ? "0" : limit);
                } else if (String.valueOf(-299).equals(errCode)) {
                    toastContent = message;
                }
                // Both dialog buttons close the activity; an unlisted error code closes it at once
                // without a dialog.
                if (toastContent != null) {
                    ConfirmDialog.showDialog(mContext, null, toastContent, "确认", "", true, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DispatcherActivity.this.finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DispatcherActivity.this.finish();
                        }
                    });
                } else {
                    DispatcherActivity.this.finish();
                }
            }
        });
    }

    private void otherSceneHandle(Uri uri) {
        // Reached for unknown scenes; only three action values are handled, and any other action
        // simply finishes.
        Log.i(TAG, "initExtraIntentData: " + uri.getQuery());
        String action = uri.getQueryParameter("action");
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case CLEAR_VIEW_STACK: {   //回首页
                    Main3Activity.startActivity(context);
                    break;
                }
                case REHABILITATION: {  //康复首页
                    RehabilitationListActivity.startActivity(context,
                            getParamWithKey(uri, "doctorid"),
                            getParamWithKey(uri, "doctorteamid"), null);
                    break;
                }
                case LAUNCH: {
                    // The raw, undecoded "param" value is passed as-is to ActivityLaunchUtil.
                    String param = uri.getQueryParameter("param");
                    ActivityLaunchUtil.launchActivityWithReflectMethod(this, param);
                }
                break;
            }
        }
        // This closes the activity here; initExtraIntentData then calls finish() again when the
        // default branch returns.
        DispatcherActivity.this.finish();
    }

    private String getParamWithKey(Uri uri, String key) {
        return getParamWithKey(uri, key, false);
    }

    /**
     * Returns null for a null URI or key, a missing parameter, or a value equal to "undefined" in
     * any letter case. With decode set, the already-decoded value is URL-decoded once more as
     * UTF-8, so "+" also becomes a space. A decoding failure is printed and the value from
     * getQueryParameter is kept.
     */
    private String getParamWithKey(Uri uri, String key, boolean decode) {
        String result = null;
        if (uri == null || key == null) {
            return result;
        }
        result = uri.getQueryParameter(key);
        if (result != null && decode) {
            try {
                result = URLDecoder.decode(result, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, "id=UNDEFINED" yields null.
        result = result != null && result.toLowerCase().equals("undefined") ? null : result;
        return result;
    }

    /**
     * Returns null for a missing, empty or non-integer value, so callers must check for null
     * before unboxing.
     */
    private Integer getIntegerParam(Uri uri, String key, boolean decode) {
        String result = getParamWithKey(uri, key, decode);
        if (!TextUtils.isEmpty(result)) {
            try {
                return Integer.valueOf(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only Ring events tagged with TAG reach this method.
     */
    @Ring(filter = TAG)
    public void receiveFinishRing(Boolean isFinish) {
        // A null or false payload is ignored; only true closes the activity.
        if (isFinish != null && isFinish) {
            finish();
        }
    }
}
