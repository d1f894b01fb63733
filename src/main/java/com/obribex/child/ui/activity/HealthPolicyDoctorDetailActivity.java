/*
 * Shows one doctor's detail page. It reads a doctor id from the launching intent, loads the
 * doctor's detail through DoctorApi, fills the header, price and follow button, and hands the same
 * detail to the comment list adapter. While that list scrolls, the header collapses: the large
 * photo and name slide and shrink toward their small counterparts, and the header text fades out.
 * Follow clicks flip the button at once, and UpdateHandler sends the server request one second
 * after the last click. The query reads mDoctorId, so the intent extra must be read before
 * initOthers runs.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.CommentRVAdapterV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.DoctorRecoveryDetailBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.Locale;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 *  我的医生详情
 */
public class HealthPolicyDoctorDetailActivity extends EBBaseActivity {

    @BindView(R.id.header_bg)
    LinearLayout headerBg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.imagePhoto)
    ImageView imagePhoto;

    @BindView(R.id.actionbar)
    View mActionBsr;

    @BindView(R.id.thin_header_rl)
    RelativeLayout mThinHeaderRl;

    @BindView(R.id.hospitalName)
    TextView hospitalName;

    @BindView(R.id.clinicLevel)
    TextView clinicLevel;

    @BindView(R.id.imgKeyWord)
    ImageView imgKeyWord;
    @BindView(R.id.txtKeyWord)
    TextView txtKeyWord;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.health_plan_rmb_tv)
    TextView mHealthPlanRmbTv;

    @BindView(R.id.health_plan_coin_tv)
    TextView mHealthPlanCoinTv;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.attention_btn)
    Button mAttentionBtn;

    @BindView(R.id.announce_divider)
    View mAnnounceDivider;

    @BindView(R.id.doctoranno_layout)
    RelativeLayout mDoctorAnnLayout;

    @BindView(R.id.content_rl)
    RelativeLayout mContentRl;

    @BindView(R.id.doctor_info_rl)
    RelativeLayout mDoctorInfoRl;

    @BindView(R.id.news_ll)
    LinearLayout mNewsLl;

    @BindView(R.id.tv_notice)
    TextView tvNotice;


    @RpcService
    AttentionApi mAttentionApi;

    @RpcService
    DoctorApi mDoctorApi;

    private FullyLinearLayoutManager mFullyLinearLayoutManager;
    @RpcService
    UserApi mUserApi;


    /**
     * Sum of two negated dimensions, so it is negative; it is the lowest translation the news
     * layout may reach while scrolling.
     */
    private float mTotalHeight;
    /**
     * Stored negated; it is the floor for the header background's translation and the divisor that
     * turns that translation into a 0..1 progress.
     */
    private float mHeaderMoveHeight;
    /**
     * Added to the scroll estimate once the first visible row is past position 0.
     */
    private float mDoctorHeaderTotalHeight;
    private CommentRVAdapterV2 mCommentRVAdapterV2;

    /**
     * Scratch rectangles reused on every scroll frame by interpolate and interpolateTextView; each
     * call overwrites both before reading them.
     */
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();

    private String mDoctorId;
    private DoctorRecoveryDetailBean mDoctorRecoverDetailBean;
    /**
     * Set only on API 19 and above; below that it stays 0, so no margin is added.
     */
    private int mTopStatusBarHeight;
    /**
     * Negated scroll threshold: the header does not move until the list has scrolled further than
     * this distance.
     */
    private float mDoctorZhiXunMarginTop;
    /**
     * Negated distance over which the header text fades from opaque to transparent.
     */
    private float mDoctorHeaderTxt;
    /**
     * Follow state as last loaded or confirmed by a successful request; failures leave it
     * unchanged.
     */
    boolean mAttentionStatus = false;
    /**
     * Desired follow state; it flips at once on each click and is what UpdateHandler reads to
     * choose follow or unfollow.
     */
    protected Boolean isAttention = false;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    /**
     * Used only for message 1, the delayed follow request.
     */
    Handler mUpdateHandler = new UpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_health_policy_detail_layout);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgUtils.updateMy(context);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The key must match the one written in startActivity below.
        mDoctorId = mIntentClass.getString("STRING");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The content views are pushed below the status bar only when the status bar inset is
        // available and the tint is made transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            mTopStatusBarHeight = mSystemBarConfig.getPixelInsetTop(false);
            setRelativeViewMarginParams();
            mSystemBarTintManager.setTintColor(getResources().getColor(R.color.transparent));
        }
        mDoctorHeaderTotalHeight = getResources().getDimensionPixelSize(R.dimen.doctor_header_totleheight2);
        // These resources are negated so they compare directly with -scrollY in the scroll
        // listener. For example, a move height of 100px and a top margin of 50px give mTotalHeight
        // = -150.
        mHeaderMoveHeight = -getResources().getDimensionPixelSize(R.dimen.doctor_header_moveheight);
        mDoctorZhiXunMarginTop = -getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_top);
        mDoctorHeaderTxt = -getResources().getDimensionPixelSize(R.dimen.doctor_header_txt);
        mTotalHeight = mHeaderMoveHeight + mDoctorZhiXunMarginTop;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
        // The query's success path reuses this manager, and getHeaderScrollY asks it for the first
        // visible position, so it must exist before the query starts.
        mFullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        mFullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mFullyLinearLayoutManager);
        doQueryDoctorRecoveryDetailAction(mDoctorId);
    }

    /**
     * Offsets the thin header, content and doctor info views by the status bar height, sizes the
     * action bar spacer to that height, and places the news layout at its dimension plus the
     * inset.
     */
    private void setRelativeViewMarginParams() {
        FrameLayout.LayoutParams params;
        params = (FrameLayout.LayoutParams) mThinHeaderRl.getLayoutParams();
        params.setMargins(0, mTopStatusBarHeight, 0, 0);
        mThinHeaderRl.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mContentRl.getLayoutParams();
        params.setMargins(0, mTopStatusBarHeight, 0, 0);
        mContentRl.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mDoctorInfoRl.getLayoutParams();
        params.setMargins(0, mTopStatusBarHeight, 0, 0);
        mDoctorInfoRl.setLayoutParams(params);

        mActionBsr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTopStatusBarHeight));

        params = (FrameLayout.LayoutParams) mNewsLl.getLayoutParams();
        int top = getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_margintop) + mSystemBarConfig.getPixelInsetTop(false);
        params.setMargins(0, top, 0, 0);
        mNewsLl.setLayoutParams(params);
    }

    @Override
    public void setPadding(int paddingHeight) {
    }

    /**
     * Shows a toast and returns when no id is present. Otherwise it shows a progress dialog, which
     * both callbacks dismiss, and on success fills the views from the response. The text fields
     * are only overwritten when their values are non-empty.
     */
    private void doQueryDoctorRecoveryDetailAction(String doctorId) {
        if (!checkValid(mDoctorId)) {
            showToast("未找到此医生详情，请重试...");
            return;
        }
        showProgressDialog("加载中...");
        mDoctorApi.doGetDoctorRecoveryDetail(mDoctorId, 12, 1, 11, new RpcServiceMassCallbackAdapter<DoctorDetail>(context) {
            @Override
            public void success(DoctorDetail doctorDetail) {
                dismissProgressDialog();
                // Stored even when null; the submit and share handlers check it before use.
                mDoctorRecoverDetailBean = doctorDetail;
                if (doctorDetail != null) {
                    // Type 2 marks a service already in progress; the submit click handler uses
                    // the same test to show a dialog instead of finishing.
                    if (doctorDetail.doingAsthmaServiceType == 2) {
                        mSubmitBtn.setText("正在服务中");
                        mSubmitBtn.setBackgroundResource(R.drawable.bg_gray_btn_invalid_v2);
                    } else {
                        mSubmitBtn.setBackgroundResource(R.drawable.bg_main_color_light_nc);
                    }
                    if (checkValid(doctorDetail.headUrl)) {
                        ImagePipelineConfigFactory.disPlayNormal(imagePhoto, doctorDetail.headUrl);
                    } else {
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(imagePhoto);
                    }

                    if (checkValid(doctorDetail.doctorName)) {
                        name.setText(doctorDetail.doctorName);
                    }
                    if (checkValid(doctorDetail.clinicLevel)) {
                        clinicLevel.setText(doctorDetail.clinicLevel);
                    }
                    if (checkValid(doctorDetail.hospitalName)) {
                        hospitalName.setText(doctorDetail.hospitalName);
                    }
                    if (checkValid(doctorDetail.keyWord)) {
                        txtKeyWord.setText(doctorDetail.keyWord);
                        imgKeyWord.setVisibility(View.VISIBLE);
                    }
                    // A null attention flag counts as not followed.
                    mAttentionStatus = (doctorDetail.attention != null && doctorDetail.attention);
                    isAttention = mAttentionStatus;

                    mAttentionBtn.setSelected(mAttentionStatus);
                    if (doctorDetail.asthmaServicePrice != null) {
                        // The price is truncated to whole units, so 99.9 is shown as 99.
                        mHealthPlanRmbTv.setText(String.format(Locale.getDefault(), "价格: ￥%d", (int) doctorDetail.asthmaServicePrice.floatValue()));
                    }
                    // The first call builds the adapter and the scroll listener; any later call
                    // only swaps the adapter's data.
                    initCommentRecyclerView(doctorDetail);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Treats null as false.
     */
    private boolean checkBoolean(Boolean boolValue) {
        return boolValue != null && boolValue;
    }

    /**
     * Does nothing until the detail has loaded. Every branch runs synchronously, so the button is
     * disabled only for the length of this call. It finishes the activity only when the service is
     * open and not already in progress.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        if (mDoctorRecoverDetailBean != null && !TextUtils.isEmpty(mDoctorId)) {
            v.setEnabled(false);
            if (!checkBoolean(mDoctorRecoverDetailBean.isOpenAsthmaService)) {
                showToast(String.format("%s医生未开通哮喘管理服务.", mDoctorRecoverDetailBean.doctorName));
            } else if (mDoctorRecoverDetailBean.doingAsthmaServiceType == 2) {
                ConfirmDialog.showDialog(context, "您正在进行该医生的哮喘管理服务，请选择其他医生", true, null);
            } else {
                finish();
            }
            v.setEnabled(true);
        }
    }

    /**
     * Creates the adapter once. Its scroll listener maps the estimated scroll distance onto the
     * header animation, the text fade and the news layout's offset.
     */
    private void initCommentRecyclerView(DoctorDetail doctorDetail) {

        if (doctorDetail != null) {
            if (mCommentRVAdapterV2 == null) {
                mCommentRVAdapterV2 = new CommentRVAdapterV2(context, doctorDetail);
                mRecyclerView.setLayoutManager(mFullyLinearLayoutManager);
                mRecyclerView.setAdapter(mCommentRVAdapterV2);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Estimated from row heights rather than tracked, so it is recomputed from
                        // scratch on every scroll event.
                        int scrollY = getHeaderScrollY();
                    /*header*/
                        if (scrollY < 0) {
                            scrollY = 0;
                        }
                        // At the top, every animated view returns to its resting state and the
                        // text is fully opaque.
                        if (scrollY == 0) {
                            ViewHelper.setTranslationY(headerBg, 0);
                            setTitleAlpha(1.0f, getResources().getColor(R.color.white));
                            interpolate(imagePhoto, image, 0.0f);
                            interpolateTextView(name, txtTitle, 0.0f);
                        } else {
                            // True only when -scrollY <= mDoctorZhiXunMarginTop, that is, once the
                            // scroll passes the threshold; between 0 and the threshold the header
                            // keeps its last state. Example: threshold -50, move height -100,
                            // scrollY 120 gives upMove -70, translation -70 and progress 0.7.
                            if (Math.max(-scrollY, mDoctorZhiXunMarginTop) == mDoctorZhiXunMarginTop) {
                                float upMove = -scrollY - mDoctorZhiXunMarginTop;
                                ViewHelper.setTranslationY(headerBg, Math.max(upMove, mHeaderMoveHeight));
                                float progress = clamp(Math.max(upMove, mHeaderMoveHeight)
                                        / mHeaderMoveHeight, 0.0f, 1.0f);
                                interpolate(imagePhoto, image, mSmoothInterpolator.getInterpolation(progress));
                                interpolateTextView(name, txtTitle, mSmoothInterpolator.getInterpolation(progress));

                                // With mDoctorHeaderTxt at -40 and upMove -70, max gives -40, so
                                // progress is 1 and the text is fully transparent.
                                float txtAlphaProgress = clamp(Math.max(upMove, mDoctorHeaderTxt)
                                        / mDoctorHeaderTxt, 0.0f, 1.0f);
                                setTitleAlpha(1 - txtAlphaProgress, getResources().getColor(R.color.white));
                            }
                        }
                        // The news layout follows the scroll one to one until it reaches
                        // mTotalHeight.
                        ViewHelper.setTranslationY(mNewsLl, Math.max(-scrollY, mTotalHeight));
                    }
                });
            } else {
                mCommentRVAdapterV2.setObject(doctorDetail);
            }
        }
    }

    /**
     * Null and "" both count as invalid.
     */
    private boolean checkValid(String orginString) {
        return !TextUtils.isEmpty(orginString);
    }

    /*关注相关方法*/
    private void changeAttentionStatus() {
        // The button is not touched after finishing has begun, because request callbacks can
        // arrive late.
        if (!isFinishing()) {
            mAttentionBtn.setSelected(isAttention);
        }
    }

    /**
     * On failure only isAttention is reverted and the button re-synced; mAttentionStatus keeps its
     * previous value.
     */
    protected void startDoctorAttention() {
        if (mDoctorId != null) {
            mAttentionApi.attachAttention(new CreateAttentionCommand(mDoctorId), new RpcServiceMassCallbackAdapter<String>(this) {
                @Override
                public void success(String response) {
                    ToastUtil.toastShortShow(context, "已关注");
                    isAttention = true;
                    mAttentionStatus = true;
                    changeAttentionStatus();
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    isAttention = false;
                    changeAttentionStatus();
                    super.failed(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * On failure the desired state reverts to followed and the button is re-synced; no error is
     * passed to the base callback here.
     */
    private void cancelDoctorAttention() {
        if (mDoctorId != null) {
            mAttentionApi.detachAttention(mDoctorId, new RpcServiceMassCallbackAdapter<String>(this) {
                @Override
                public void success(String response) {
                    ToastUtil.toastShortShow(context, "已取消关注");
                    mAttentionStatus = false;
                    isAttention = false;
                    changeAttentionStatus();
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    isAttention = true;
                    changeAttentionStatus();
                }
            });
        }
    }


    /**
     * Share works only after the detail has loaded and appends the doctor id to the share link. A
     * follow click requires login, flips the button immediately and restarts a one-second timer.
     * Several clicks within a second therefore send a single request that matches the final state.
     */
    @OnClick({R.id.share_ll, R.id.attention_ll})
    protected void onShareAttentionClick(View v) {
        switch (v.getId()) {
            case R.id.share_ll:
                if (mDoctorRecoverDetailBean != null) {
                    ShareDialog.showShareDialog(this, "我在医生朋友圈app中找到了" + mDoctorRecoverDetailBean.hospitalName + "医院的" + mDoctorRecoverDetailBean.doctorName + "医生!",
                            "如果你有和呼吸系统相关的问题，都能在医生朋友圈找到专业的解决方案哦！",
                            mDoctorRecoverDetailBean.headUrl,
                            "http://share.example/app-weixin/share/single/mass/doctor/" + mDoctorId, new ShareDialog.OnActivityResultShareListener() {
                                @Override
                                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                                }
                            });
                }
                break;
            case R.id.attention_ll:
                if (checkIsLogin()) {
                    isAttention = !isAttention;
                    changeAttentionStatus();
                    mUpdateHandler.removeMessages(1);
                    mUpdateHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending delayed message does not keep a destroyed activity
     * reachable; messages arriving after it is collected are dropped.
     */
    private static class UpdateHandler extends Handler {

        private WeakReference<Activity> mActivityWeakReference;

        public UpdateHandler(Activity activity) {
            if (activity != null) {
                mActivityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivityWeakReference.get() != null) {
                HealthPolicyDoctorDetailActivity theActivity = (HealthPolicyDoctorDetailActivity) mActivityWeakReference.get();
                if (msg.what == 1) {
                    if (theActivity.isAttention) {
                        theActivity.startDoctorAttention();
                    } else {
                        theActivity.cancelDoctorAttention();
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share SDK so that share flows returning through another
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * getLeft and the other bounds are layout positions that ignore translation and scale, so
     * repeated interpolation always starts from the untransformed rectangle and does not compound.
     */
    private RectF getOnScreenRect(RectF rect, View view){
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Moves view1's centre toward view2's centre and scales it toward view2's size in proportion
     * to interpolation, where 0 leaves it untouched. Example: widths 200 and 100 at 0.5 give
     * scaleX = 1 + 0.5 * (0.5 - 1) = 0.75. Scaling uses the view's default centre pivot, which
     * keeps the centres aligned.
     */
    private void interpolate(View view1, View view2, float interpolation) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);

        float scaleX = 1.0f + interpolation * (mRect2.width() / mRect1.width() - 1.0f);
        float scaleY = 1.0f + interpolation * (mRect2.height() / mRect1.height() - 1.0f);
        float translationX = 0.5f * (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translationY = 0.5f * (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));

        ViewHelper.setTranslationX(view1, translationX);
        ViewHelper.setTranslationY(view1, translationY);
        ViewHelper.setScaleX(view1, scaleX);
        ViewHelper.setScaleY(view1, scaleY);
    }

    /**
     * Same centre movement as interpolate but without scaling, so the text size stays constant.
     */
    private void interpolateTextView(View view1, View view2, float interpolation) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);

        float translationX = 0.5f * (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translationY = 0.5f * (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));

        ViewHelper.setTranslationX(view1, translationX);
        ViewHelper.setTranslationY(view1, translationY);
    }

    /**
     * Applies alpha to the header texts through their colour. The price texts fade with alpha
     * squared, so they vanish sooner: alpha 0.5 gives 0.25 * 255 = 63.
     */
    private void setTitleAlpha(float alpha, int newColor) {
        int color = Color.argb((int) (alpha * 255), Color.red(newColor), Color.green(newColor), Color.blue(newColor));
        imgKeyWord.setAlpha((int) (alpha * 255));
        txtKeyWord.setTextColor(color);
        clinicLevel.setTextColor(color);
        hospitalName.setTextColor(color);
        // The second colour reuses the RGB of newColor taken from the first colour.
        color = Color.argb((int) (alpha * alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        mHealthPlanCoinTv.setTextColor(color);
        mHealthPlanRmbTv.setTextColor(color);
    }

    /**
     * Returns value limited to low..high; this assumes low <= high.
     */
    public static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(value, high));
    }

    /**
     * Approximates how far the list has scrolled by assuming every row is as tall as the first
     * visible child, then adds the header height once that row is past position 0. Example:
     * position 2, top -30, row height 100 and header 300 give 30 + 200 + 300 = 530. An empty list
     * returns 0.
     */
    public int getHeaderScrollY() {
        View c = mRecyclerView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mFullyLinearLayoutManager.findFirstVisibleItemPosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = (int) mDoctorHeaderTotalHeight;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * A null context is ignored; the id is written under the same key that initExtraIntentData
     * reads.
     */
    public static void startActivity(Context context, String doctorId) {
        if (context != null) {
            IntentClass intentClass = new IntentClass();
            intentClass.addString("STRING", doctorId);
            intentClass.bindIntent(context, HealthPolicyDoctorDetailActivity.class);
            ActivityHelper.startActivity(intentClass);
        }
    }
}
