/*
 * Shows one health teacher's detail page, loaded by the doctorId passed in the intent. The detail
 * response fills the header, texts and course tags, and sets the friend-circle row and submit
 * button from service entries with serviceClass 22. The follow button flips isAttention at once,
 * then a callback keeps or reverts it. Calling goes through a confirm dialog, a permission request
 * and the annotated result handlers, which all share REQUEST_CODE. A voucher in the intent
 * switches the service row for the submit button, and that choice also changes what onDestroy
 * registers.
 */
package com.obribex.child.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.HealthTeacherApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.tools.ImecanChatUtils;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthTeacher.ImecanTeacherDetailBean;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.permission.PermissionFailed;
import com.obribex.commons.permission.PermissionHelper;
import com.obribex.commons.permission.PermissionSuccess;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.commons.widget.LinearLineWrapLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class IMecanTeacherDetailActivity extends BaseCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.small_header_iv)
    SimpleDraweeView mTopHeaderIv;
    @BindView(R.id.header_iv)
    SimpleDraweeView mHeaderIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.hospital_tv)
    TextView mHospitalName;
    @BindView(R.id.service_hint_tv)
    TextView service_hint_tv;


    @BindView(R.id.tv_friend_circle)
    TextView tv_friend_circle;
    @BindView(R.id.line_ll)
    LinearLineWrapLayout mLinearLineWrapLayout;
    @BindView(R.id.health_teacher_introduce)
    TextView mTeacherIntroduce;
    @BindView(R.id.iv_back)
    ImageView mIvback;


    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.share_btn)
    TextView mShareBtn;
    @BindView(R.id.friend_iv)
    ImageView friend_iv;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_imecan_friend_circle)
    LinearLayout imecanFriendCircle;
    @BindView(R.id.ll_imecan_call)
    LinearLayout imecanCall;
    @BindView(R.id.ll_imecan_chat)
    LinearLayout imecanChat;


    @BindView(R.id.focus_btn)
    TextView mFocusBtn;
    /**
     * Filled in by IMecanTeacherDetailActivity_Thunder.bind and set back to null by its unbind, so
     * it is only usable between those two calls.
     */
    @RpcService
    HealthTeacherApi mHealthTeacherApi;
    @RpcService
    DoctorApi mDoctorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_teacher_detail);
        // Paired with the unregister in onDestroy.
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Makes onOffsetChanged run as the app bar collapses and expands.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mFollowModel = new FollowModel(context);
        // mVoucherInfo is read in initExtraIntentData, so this check only works if that method has
        // already run. With a voucher, the service row is hidden and the submit button is shown.
        if (null != mVoucherInfo) {
            ll_service.setVisibility(View.GONE);
            submit_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set from the loaded detail, flipped by setAttention before its request finishes, and read by
     * syncAttentionDoctors on back.
     */
    protected Boolean isAttention = false;//是否已经关注
    private FollowModel mFollowModel;
    private String doctorId;
    /**
     * Starts empty so that invokePermissionSuccess dials nothing when the detail had no mobile
     * number.
     */
    private String phone = "";
    private String name;
    private ImecanTeacherDetailBean mImecanTeacherDetailBean;
    private VoucherInfo mVoucherInfo;
    /**
     * Holds the doingStatus of the last serviceClass 22 entry. A value of 1 sends friend-circle
     * clicks to the existing session instead of the service detail page.
     */
    private int doingstatus = 0;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        doctorId = mIntentClass.getString("doctorId");
        // Read without a key. It is null when the activity was started through the two-argument
        // startActivity.
        mVoucherInfo = (VoucherInfo) mIntentClass.getParcelable();
        // The request starts right after the extras are read, so doctorId may be null if the
        // caller did not supply it.
        getHealthDataFromNet();
    }

    private void getHealthDataFromNet() {
        // Only success is overridden, so failures get whatever the adapter does by default.
        mHealthTeacherApi.getHealthTeacherDetail(doctorId, new RpcServiceMassCallbackAdapter<ImecanTeacherDetailBean>(IMecanTeacherDetailActivity.this) {
            @Override
            public void success(ImecanTeacherDetailBean response) {
                mImecanTeacherDetailBean = response;
                handleDataForHealthTeacher();
            }


        });
    }

    /**
     * Each text is set only when its value is non-empty, so empty fields keep the layout defaults.
     * The disable flag stays true unless some service entry has serviceClass 22.
     */
    private void handleDataForHealthTeacher() {
        boolean disable = true;
        String avatar = mImecanTeacherDetailBean.getHeadUrl();
        if (!TextUtils.isEmpty(avatar)) {
            ImagePipelineConfigFactory.disPlayAvatar(mTopHeaderIv, avatar);
            ImagePipelineConfigFactory.disPlayAvatar(mHeaderIv, avatar);
            // Click reads these tags to open the image viewer. With the default avatar no tag is
            // set, so tapping the avatar does nothing.
            mTopHeaderIv.setTag(avatar);
            mHeaderIv.setTag(avatar);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(mTopHeaderIv, R.drawable.imecan_tea_def_avatar);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(mHeaderIv, R.drawable.imecan_tea_def_avatar);
        }
        name = mImecanTeacherDetailBean.getRealName();
        if (!TextUtils.isEmpty(name)) {
            mNameTv.setText(name);

        }

        if (!TextUtils.isEmpty(mImecanTeacherDetailBean.getMobile())) {
            phone = mImecanTeacherDetailBean.getMobile();
        }
        String hospital = mImecanTeacherDetailBean.getHospitalName();
        if (!TextUtils.isEmpty(hospital)) {
            mHospitalName.setText(hospital);
        }
        // Only a negative count leaves the hint text unchanged. A count of 0 still shows the
        // sentence.
        if (mImecanTeacherDetailBean.getFriendCircleNum() >= 0) {
            service_hint_tv.setText("已有" + mImecanTeacherDetailBean.getFriendCircleNum() + "位用户加入他的朋友圈");
        }
        isAttention = mImecanTeacherDetailBean.attention;
        resetFocusViewStatus();

        if (mImecanTeacherDetailBean.getServiceOpenInfos() != null &&
                mImecanTeacherDetailBean.getServiceOpenInfos().getBaseOpenInfos() != null &&
                mImecanTeacherDetailBean.getServiceOpenInfos().getBaseOpenInfos().size() > 0) {
            for (ImecanTeacherDetailBean.DoctorServiceBaseOpenInfoForUserVO serviceInfo : mImecanTeacherDetailBean.getServiceOpenInfos().getBaseOpenInfos()) {
                // Every matching entry is handled in turn. If several match, the last one decides
                // the button text, doingstatus and row state.
                if (serviceInfo.serviceClass == 22) {

                    // Example: doingStatus 1 enables the row and disables the button with the
                    // in-progress text. doingStatus 0 with open status 1 enables the row and a
                    // clickable button, for instance package "A" at price "99" gives "购买A(99)".
                    // Open status 0 greys out and disables the button but leaves the row's enabled
                    // state alone. Any other open status disables the row.
                    if (serviceInfo.getDoingStatus() == 1 || serviceInfo.getServiceOpenStatus() == 1) {
                        setFriendCircleEnable(true);
                        doingstatus = serviceInfo.getDoingStatus();
                        if (serviceInfo.getDoingStatus() == 1) {
                            submit_btn.setText("正在进行中...");
                            tv_friend_circle.setText("朋友圈中...");
                            submit_btn.setEnabled(false);
                        } else {
                            submit_btn.setEnabled(true);
                            submit_btn.setText("购买" + serviceInfo.getServicePackageName() + "(" + serviceInfo.serviceDiscountPrices + ")");

                        }
                    } else if (serviceInfo.getServiceOpenStatus() == 0) {
                        submit_btn.setText("健康师还未开通朋友圈服务");
                        submit_btn.setBackgroundColor(getResources().getColor(R.color.colorFourLevel));
                        submit_btn.setEnabled(false);
                    } else {
                        setFriendCircleEnable(false);
                    }
                    // Cleared for any serviceClass 22 entry, whatever its status, so the fallback
                    // below only applies when none exists.
                    disable = false;
                }

            }
        }
        // With no serviceClass 22 entry, or with a null or empty list, the friend-circle row is
        // disabled.
        if (disable) {
            setFriendCircleEnable(false);
        }


        ArrayList<String> data = mImecanTeacherDetailBean.getCourse();
        if (data != null && data.size() > 0) {
            // Clearing first stops a repeated load from duplicating tags. An empty or null course
            // list skips this block, so any existing children stay.
            mLinearLineWrapLayout.removeAllViews();
            for (int index = 0; index < data.size(); index++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_imecan_course, null);
                TextView tv = (TextView) linearLayout.findViewById(R.id.text);
                tv.setText(data.get(index));
                mLinearLineWrapLayout.addView(linearLayout);
            }

        }
        String intro = mImecanTeacherDetailBean.introduce;
        if (!TextUtils.isEmpty(intro)) {
            mTeacherIntroduce.setText(intro);
        }
    }

    /**
     * true enables both the friend-circle row and its icon; false disables both.
     */
    private void setFriendCircleEnable(boolean disable) {
        imecanFriendCircle.setEnabled(disable);
        friend_iv.setEnabled(disable);
    }

    /**
     * 重置关注状态
     */
    private void resetFocusViewStatus() {
        // Follow callbacks can arrive after the activity starts finishing, and then the button is
        // left alone.
        if (!isFinishing()) {
            mFocusBtn.setSelected(isAttention);
            mFocusBtn.setText(isAttention ? "取消关注" : "关注");

        }
    }

    /**
     * Shows the small header avatar once the bar has collapsed at least 75% of its scroll range.
     * Example: range 400 and offset -300 give 300/400 = 0.75, so it is shown. The division is done
     * in float, so a range of 0 throws no exception: 0/0 gives NaN, the comparison is false, and
     * the avatar stays hidden.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alphaRatio = 0.75f;
        int tmpOff = appBarLayout.getTotalScrollRange();
        float offSet = Math.abs(verticalOffset);
        boolean isShowAlpha = offSet / tmpOff >= alphaRatio;
        mTopHeaderIv.setVisibility(isShowAlpha ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.share_btn, R.id.header_iv, R.id.small_header_iv, R.id.focus_btn, R.id.submit_btn, R.id.ll_imecan_friend_circle, R.id.ll_imecan_call, R.id.ll_imecan_chat})
    void Click(final View view) {
        // Handled before the login check, so a user who is not logged in can still leave the page.
        if (view.getId() == R.id.iv_back) {
            syncAttentionDoctors();
            return;
        }
        // Every other click sends a user who is not logged in to the login screen and does nothing
        // else.
        if (!LoginManager.getInstance().isLogin()) {
            EBLoginActivity.startActivity(true, IMecanTeacherDetailActivity.this);
            return;
        }
        switch (view.getId()) {
            case R.id.share_btn:
                ToastUtil.toastShortShow(this, "分享");
                break;
            case R.id.header_iv:
            case R.id.small_header_iv:
                // The tag is the avatar URL set in handleDataForHealthTeacher. It is absent until
                // the detail loads or when the default avatar is used.
                String url = (String) view.getTag();
                if (!TextUtils.isEmpty(url)) {//touxiang
                    Rect scaleRect = new Rect();
                    view.getGlobalVisibleRect(scaleRect);
                    // The on-screen bounds of the tapped view are passed along so the viewer can
                    // animate its scale from that spot.
                    BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, url, scaleRect, EBImgViewActivity.class);

                }
                break;
            case R.id.focus_btn:
                setAttention();
                break;
            case R.id.submit_btn:
                // Only acts when a voucher was passed in, which is also the only case where
                // initOthers shows this button.
                if (null != mVoucherInfo) {
                    FriendStrategy.doDoctorFriendscircleeCreate(context, mDoctorApi, doctorId, null, mVoucherInfo);
                }
                break;
            case R.id.ll_imecan_friend_circle:
                // doingstatus comes from the loaded detail. Before the detail loads it is 0, so
                // the service detail page opens.
                if (doingstatus == 1) {
                    XiaochuanInquiryActivity.loadSessionFormDB(context, doctorId, null, 1);
                } else {
                    ServiceDetailActivity.startActivityFriend(context, doctorId, null, null);
                }
                break;
            case R.id.ll_imecan_call:
                showCallDialog();


                break;
            case R.id.ll_imecan_chat:
                // Reads the loaded bean directly, so nothing happens until the detail response has arrived.
                if (mImecanTeacherDetailBean != null) {
                    new ImecanChatUtils(this,mImecanTeacherDetailBean.getHeadUrl(),mImecanTeacherDetailBean.getRealName(),mImecanTeacherDetailBean.getId()).createChat();
                }
                break;
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.toastShortShow(context, message);
        }
    }

    /**
     * Changes the button at once, then sends the matching follow or unfollow request. Success
     * confirms the value and refreshes the home data, and failure restores the previous value.
     * Each tap sends its own request, because nothing blocks a second tap while one is pending.
     */
    private void setAttention() {
        isAttention = !isAttention;
        resetFocusViewStatus();
        if (isAttention) {
            mFollowModel.
                    confirmDoctorFollow(doctorId, false, new RpcServiceMassCallbackAdapter<String>(context) {
                        @Override
                        public void success(String s) {
                            isAttention = true;
                            showToast("已关注");
                            resetFocusViewStatus();
                            // Refreshes the home screen so its followed list reflects the change.
                            MsgUtils.updateHomeFragmentData(mContext);

                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            isAttention = false;
                            resetFocusViewStatus();

                        }
                    });
        } else {
            mFollowModel.cancelDoctorFollow(doctorId, new RpcServiceMassCallbackAdapter<String>(context) {
                @Override
                public void success(String s) {
                    isAttention=false;
                    showToast("已取消关注");
                    resetFocusViewStatus();
                    MsgUtils.updateHomeFragmentData(mContext);
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    super.failed(errorCode, errorMessage);
                    isAttention = true;
                    resetFocusViewStatus();

                }
            });
        }
    }

    private void showCallDialog() {
        // If the detail has not loaded yet, name is null and string concatenation prints "null",
        // while phone is still empty.
        CustomDialog.showDialog(this, "提示", "您即将拨打健康师" + name + "的电话\n" + phone, "立即拨打", "取消", false, true,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//拨打电话
                        // Only asks for the permission. The actual dialing happens in
                        // invokePermissionSuccess once PermissionHelper reports the grant under
                        // REQUEST_CODE.
                        PermissionHelper.with(IMecanTeacherDetailActivity.this).requestCode(REQUEST_CODE).requestPermission(new String[]{Manifest.permission.CALL_PHONE}).request();


                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//取消
                    }
                });
    }

    @PermissionFailed(requestCode = REQUEST_CODE)
    public void showPermissionFailed() {
        Toast.makeText(this, "您拒绝了打电话的权限，请开启权限后重试!", Toast.LENGTH_SHORT).show();
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void invokePermissionSuccess() {
        if (!TextUtils.isEmpty(phone)) {
            // The action is replaced with DIAL before startActivity runs, so the dialer opens with
            // the number filled in and does not place the call itself.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            intent.setAction("android.intent.action.DIAL");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionHelper, which calls the method annotated with the
        // matching requestCode.
        PermissionHelper.requestResult(requestCode, permissions, this);
    }

    /**
     * Finishes the activity in every case. It sets RESULT_OK with the SYNC_ATTENTION_DOCTOR flag
     * only when the teacher ends up not followed, and returns true in exactly that case.
     */
    private boolean syncAttentionDoctors() {
        if (!isAttention) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SYNC_ATTENTION_DOCTOR", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        IMecanTeacherDetailActivity.this.finish();
        return !isAttention;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
        // The submit button is visible only in voucher mode, so only that mode registers the
        // "DispatcherActivity" filter on the way out.
        if (submit_btn.getVisibility() == View.VISIBLE) {
            RingSubscriber.registerWithFilter("DispatcherActivity", true);
        }

    }

    /**
     * Starts the page without a voucher, so the service row stays visible and the submit button
     * stays hidden.
     */
    public static void startActivity(Context context, String doctorId) {
        IntentClass intent = new IntentClass();
        intent
                .addString("doctorId", doctorId)
                .bindIntent(context, IMecanTeacherDetailActivity.class);
        ActivityHelper.startActivity(intent);
    }
    /**
     * Adds the voucher as the unkeyed parcelable that initExtraIntentData reads, which turns on
     * the submit-button mode.
     */
    public static void startActivity(Context context, String doctorId,VoucherInfo voucherInfo) {
        IntentClass intent = new IntentClass();
        intent
                .addString("doctorId", doctorId)
                .addParcelable(voucherInfo)
                .bindIntent(context, IMecanTeacherDetailActivity.class);
        ActivityHelper.startActivity(intent);
    }
}
