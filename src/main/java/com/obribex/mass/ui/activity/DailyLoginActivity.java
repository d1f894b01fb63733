/*
 * Shows the monthly daily sign-in screen and signs the user in automatically. After binding, it
 * builds a seven-column grid with a summary header, fetches the month's sign details and posts a
 * sign request if today is not yet signed. A successful sign plays a chained animation on a copy
 * of the day's reward icon: each step's end listener starts the next one through the shared
 * animParam, and the last step refetches the details to refresh the grid. Leaving by the header
 * icon or the back key reports RESULT_OK only if a sign succeeded.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.SignApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.SpannableBean;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.SpannableUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.adapter.DailyLoginRecyclerAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 */
public class DailyLoginActivity extends EBBaseActivity {

    /**
     * The generated binder fills these view fields in ButterKnife.bind and sets them to null again
     * in onDestroy.
     */
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.daily_recycler_view)
    RecyclerView mDailyRecyclerView;
    /**
     * Created by the binder through RestClientManager; both the details request and the sign
     * request go through it.
     */
    @RestService
    SignApi mSignApi;
    /**
     * Built in getVisibleHeight; the response callbacks and postSign read it, so that method has
     * to run before loadSignDetails.
     */
    private DailyLoginRecyclerAdapter adapter;
    /**
     * Summary line inside the grid header, rewritten by bindSignSummary after each details
     * response.
     */
    private TextView noticeTextView;
    private ExProgressDialog progressDialog;
    private final int normalTextColor = Color.parseColor("#999999");
    private final int highlightTextColor = Color.parseColor("#39bfad");
    /**
     * Default only; startRewardAnimation replaces it with the smaller measured side of the day's
     * icon, and the scale math in startFlyToCorner depends on that value.
     */
    private int rewardSize = 100;
    /**
     * How much the reward copy grows while centred; startFlyToCorner and shrinkToOrigin both
     * assume this same factor.
     */
    private float scaleFactor = 3.5f;
    /**
     * Set as soon as the sign request succeeds, even when no animation can play; read on exit to
     * choose the result.
     */
    private boolean signSucceeded = false;
    /**
     * Large translucent overlay added by startFlyToCorner and removed when that step ends.
     */
    private ImageView floatingRewardView;
    /**
     * Two entries per reward type: the even index holds the unsigned picture and the next odd
     * index the signed one; rewardDrawableRes maps into this array.
     */
    private final int[] rewardDrawables = {R.drawable.big_diamond_icon, R.drawable.big_diamond_signed_icon, R.drawable.big_gift_icon, R.drawable.big_gift_signed_icon, R.drawable.big_extra_gift_icon, R.drawable.big_extra_gift_signed_icon};
    @Bind(R.id.root_rl)
    RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_login);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Height missing from the window's visible frame, measured on every layout; only subtracted on
     * API 17 and below.
     */
    private int statusBarOffset = 0;

    /**
     * Registers a layout listener that stays attached, so statusBarOffset is recomputed on each
     * global layout. Example: a root view 1920 px tall with a visible frame from 63 to 1920 gives
     * 1920 − 1857 = 63.
     */
    private void resetResourcesConfiguration() {
        final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root_rl);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int l = rootLayout.getRootView().getHeight();
                statusBarOffset = l - (rect.bottom - rect.top);
            }
        });
    }

    /**
     * The header back icon takes the same exit path as the hardware back key.
     */
    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(final View view) {
        onLayoutChanged();
    }

    /**
     * A back key press is consumed here and routed through onLayoutChanged; any other key keeps
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onLayoutChanged();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Common exit path: after a successful sign it sets RESULT_OK and sends the record-added
     * notice before finishing; otherwise it just finishes with the default result.
     */
    private void onLayoutChanged() {
        if (signSucceeded) {
            setResult(RESULT_OK);
            MsgUtils.notifyRecordAdded(context);
        }
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("每日签到");
    }

    /**
     * Setup runs here after the base class work. The grid and adapter are built first because the
     * details callback writes into the adapter and the header's notice view.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        getVisibleHeight();
        loadSignDetails(true);
        resetResourcesConfiguration();
    }

    private GridLayoutManager layoutManager;

    /**
     * Builds a seven-column grid in which the header spans all seven columns and every other cell
     * takes one, so the day cells fill one week per row.
     */
    private void getVisibleHeight() {
        layoutManager = new GridLayoutManager(this, 7);
        mDailyRecyclerView.setLayoutManager(layoutManager);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_daily_header, mDailyRecyclerView, false);
        noticeTextView = (TextView) headerView.findViewById(R.id.daily_notice_tv);
        adapter = new DailyLoginRecyclerAdapter(this, headerView, null);
        mDailyRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Counts calls to loadSignDetails. The post-increment check lets calls made at counts 0
     * through 3 send a request, so one activity fetches details at most four times, and later
     * calls do nothing.
     */
    private int detailRequestCount = 0;

    /**
     * Fetches this month's sign details. The progress dialog appears only when showProgress is
     * true, as on the first load; the reload after the animation passes false.
     */
    private void loadSignDetails(final boolean showProgress) {
        if (detailRequestCount++ <= 3) {
            if (showProgress)
                showProgressDialog("");
            mSignApi.doGetSingedDetailsRequest(new ServiceCallbackWithToast<SignDetailResponseBean>(this) {
                @Override
                public void onSuccess(SignDetailResponseBean response) {
                    dismissProgressDialog();
                    if (response != null) {
                        bindSignSummary(noticeTextView, response);
                        // Marks the first day not yet signed, so postSign can read its cell index.
                        adapter.markFirstUndone(response.currentMonthSignedDetailsVOs);
                        // Signing happens automatically when the response reports today as not
                        // done.
                        if (!response.done)
                            postSign();
                    }
                }

                @Override
                public void failed(String code, String message) {
                    // The base class shows the failure toast; the dialog still has to be dismissed
                    // here.
                    super.failed(code, message);
                    dismissProgressDialog();
                }
            });
        }
    }

    private void postSign() {
        // The index is captured before the request, so the animation targets the cell that was
        // first unsigned when the request started; -1 stops the animation.
        final int undoneIndex = adapter.getFirstUndoneIndex();
        mSignApi.doPostSignRequest(new ServiceCallbackWithToast<SignResponseBean>(this) {
            @Override
            public void onSuccess(final SignResponseBean responseBean) {
                signSucceeded = true;
                if (adapter == null || mDailyRecyclerView == null || undoneIndex == -1) return;
                // findViewByPosition returns null when the cell is not laid out on screen; the
                // sign still counts, but no animation plays.
                View undoneView = layoutManager.findViewByPosition(undoneIndex);
                if (undoneView == null) return;
                ImageView view = (ImageView) undoneView.findViewById(R.id.award_iv);
                if (view != null) startRewardAnimation(view, responseBean);
            }
        });
    }

    /**
     * Joins seven spans into the header text. The fixed phrases are grey, while the day count,
     * coin total and experience total use the highlight colour, and each null count shows as 0.
     * Example: done true, 5 days, 30 coins and 50 exp gives the already-signed phrase followed by
     * 5, then 30 and 50 in colour.
     */
    private void bindSignSummary(final TextView view, final SignDetailResponseBean responseBean) {
        if (responseBean != null) {
            List<SpannableBean> spannableList = new ArrayList<>();
            String noticeText;
            if (responseBean.done != null && responseBean.done) {
                noticeText = "今天已签到，本月累计签到";
            } else {
                noticeText = "今天还未签到，本月累计签到";
            }
            spannableList.add(new SpannableBean(noticeText, 16, normalTextColor));
            noticeText = responseBean.accumulationDays != null ? String.valueOf(responseBean.accumulationDays) : "0";
            spannableList.add(new SpannableBean(noticeText, 16, highlightTextColor));
            noticeText = "天\n获得";
            spannableList.add(new SpannableBean(noticeText, 16, normalTextColor));
            noticeText = responseBean.signAccumulationYbCoin != null ? String.valueOf(responseBean.signAccumulationYbCoin) : "0";
            spannableList.add(new SpannableBean(noticeText, 16, highlightTextColor));
            noticeText = "个医本币，";
            spannableList.add(new SpannableBean(noticeText, 16, normalTextColor));
            noticeText = responseBean.signAccumulationYbExp != null ? String.valueOf(responseBean.signAccumulationYbExp) : "0";
            spannableList.add(new SpannableBean(noticeText, 16, highlightTextColor));
            noticeText = "个经验值";
            spannableList.add(new SpannableBean(noticeText, 16, normalTextColor));
            view.setText(SpannableUtil.buildSpannable(spannableList));
        }
    }

    /**
     * Two-span notice: the leading phrase is highlighted at size 16 and the rest is grey at 15.
     */
    private void bindNextMonthNotice(final TextView view) {
        List<SpannableBean> spannableList = new ArrayList<>();
        spannableList.add(new SpannableBean("下月初", 16, highlightTextColor));
        spannableList.add(new SpannableBean("将清空登陆信息", 15, normalTextColor));
        view.setText(SpannableUtil.buildSpannable(spannableList));
    }

    /**
     * Shared by every animation step. The end listeners read this field, not the step's argument,
     * so each step works on the most recently created AnimParam.
     */
    private AnimParam animParam;

    /**
     * Places an inflated copy of the reward icon over the day cell inside the content FrameLayout
     * and starts the chain. The icon is stored as the copy's tag, so the last step can switch it
     * to the signed picture.
     */
    private void startRewardAnimation(ImageView iconImageView, SignResponseBean response) {
        int[] location = new int[2];
        iconImageView.getLocationInWindow(location);
        Log.i(className, location[0] + ";" + location[1]);
        Log.i(className, location[0] + ";" + location[1]);
        // On API 17 and below, the window position is moved up by the measured offset before it is
        // used as a margin.
        if (Build.VERSION.SDK_INT <= 17)
            location[1] -= statusBarOffset;
        RectF rectf = new RectF();
        copyViewBounds(rectf, iconImageView);
        Log.i(className, rectf.left + ";" + rectf.top + ";" + rectf.width() + ";" + rectf.height());
        // The copy is square, using the smaller measured side; a 120×100 icon gives 100.
        rewardSize = Math.min(iconImageView.getMeasuredHeight(), iconImageView.getMeasuredWidth());
        animParam = new AnimParam(this);
        animParam.locationInWindow = location;
        animParam.screenHeight = DisplayUtil.getSreenHeight();
        animParam.screenWidth = DisplayUtil.getSreenWidth();
        View rotateView = LayoutInflater.from(context).inflate(R.layout.item_reward_layout, null);
        rotateView.setTag(iconImageView);
        if (response != null)
            rotateView.setBackgroundResource(rewardDrawableRes(response.rewardType, false));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rewardSize, rewardSize);
        params.setMargins(location[0], location[1], location[0], location[1]);
        // From here on, location holds the icon's centre, which startZoomIn and shrinkToOrigin
        // use. Example: an icon at (200, 800) with size 100 gives (250, 850).
        location[0] += rewardSize / 2;
        location[1] += rewardSize / 2;
        rotateView.setLayoutParams(params);
        // android.R.id.content is the FrameLayout that holds the activity layout, so the copy
        // draws above the grid.
        FrameLayout rootContainer = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        rootContainer.addView(rotateView);
        animParam.rootContainer = rootContainer;
        animParam.signDetailResponseBean = response;
        animParam.rotateView = rotateView;
        startZoomIn(animParam);
    }

    /**
     * Fills rectf with the view's bounds relative to its parent; the result is only logged.
     */
    private RectF copyViewBounds(RectF rectf, View view) {
        rectf.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectf;
    }

    private AnimatorListenerAdapter zoomInListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            startRotateOut(animParam);
        }
    };

    /**
     * Moves the copy's centre to the screen centre while scaling it by scaleFactor over one
     * second. Example: a 1080×1920 screen and a centre of (250, 850) translate by (290, 110).
     */
    private void startZoomIn(AnimParam args) {
        ViewPropertyAnimator.animate(args.rotateView)
                .translationXBy(args.screenWidth / 2 - args.locationInWindow[0])
                .translationYBy(args.screenHeight / 2 - args.locationInWindow[1])
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(1000)
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .setListener(zoomInListener);
    }

    private AnimatorListenerAdapter rotateOutListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            showRewardText(animParam);
        }
    };

    /**
     * Turns the copy edge-on with a −90° rotation about Y, so its picture can be swapped while it
     * is invisible.
     */
    private void startRotateOut(AnimParam args) {
        ViewPropertyAnimator.animate(args.rotateView)
                .rotationYBy(-90)
                .setDuration(350)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(rotateOutListener);
    }

    private AnimatorListenerAdapter rotateInListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            startFlyToCorner(animParam);
        }
    };

    /**
     * Swaps in the notice background and text, then rotates +90° so the copy faces the viewer
     * again. Coins and experience are each the base plus the random part, with nulls as 0; ybCoin
     * 10 and ybCoinRandom 5 show 15.
     */
    private void showRewardText(AnimParam args) {
        args.rotateView.setBackgroundResource(R.drawable.reward_notice_bg);
        int rewardCoin = 0;
        int rewardExp = 0;
        SignResponseBean bean = args.signDetailResponseBean;
        if (bean != null) {
            rewardCoin += (bean.ybCoin != null ? bean.ybCoin : 0);
            rewardCoin += (bean.ybCoinRandom != null ? bean.ybCoinRandom : 0);
            rewardExp += (bean.ybExp != null ? bean.ybExp : 0);
            rewardExp += (bean.ybExpRandom != null ? bean.ybExpRandom : 0);
        }
        TextView rewardTextView = (TextView) args.rotateView.findViewById(R.id.reward_tv);
        rewardTextView.setText(String.format("恭喜\n获得随机金币%d\n经验值%d", rewardCoin, rewardExp));
        ViewPropertyAnimator.animate(args.rotateView)
                .rotationYBy(90)
                .setDuration(350)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(rotateInListener);
    }

    private AnimatorListenerAdapter flyToCornerListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Drops the overlay, shows the signed picture on the copy and hides the text before
            // the copy shrinks back.
            animParam.rootContainer.removeView(floatingRewardView);
            animParam.rotateView.setBackgroundResource(rewardDrawableRes(animParam.signDetailResponseBean.rewardType, true));
            animParam.rotateView.findViewById(R.id.reward_tv).setVisibility(View.GONE);
            shrinkToOrigin(animParam);
        }
    };

    /**
     * Adds a centred, half-transparent signed icon sized at 7/8 of the screen width and shrinks it
     * to the zoomed copy's size while the reward text fades. Example: a width of 1080 gives 945
     * px; with rewardSize 100 the end scale is 3.5 × 100 / 945 ≈ 0.37, about 350 px, matching the
     * copy.
     */
    private void startFlyToCorner(AnimParam args) {
        int flyDotSize = 7 * args.screenWidth / 8;
        floatingRewardView = new ImageView(context);
        floatingRewardView.setImageResource(rewardDrawableRes(args.signDetailResponseBean.rewardType, true));
        // View.setAlpha exists only from API 11 on, so older devices start the overlay opaque.
        if (Build.VERSION.SDK_INT >= 11) floatingRewardView.setAlpha(0.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(flyDotSize, flyDotSize);
        // Equal margins centre the overlay; for width 1080, integer division gives 540 − 472 = 68
        // on the x-axis.
        params.setMargins(args.screenWidth / 2 - flyDotSize / 2, args.screenHeight / 2 - flyDotSize / 2, args.screenWidth / 2 - flyDotSize / 2, args.screenHeight / 2 - flyDotSize / 2);
        floatingRewardView.setLayoutParams(params);
        args.rootContainer.addView(floatingRewardView);
        ViewPropertyAnimator.animate(floatingRewardView)
                .setStartDelay(50)
                .scaleX(scaleFactor * rewardSize / flyDotSize)
                .scaleY(scaleFactor * rewardSize / flyDotSize)
                .setDuration(1000)
                .alpha(0.25f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(flyToCornerListener);
        // Runs alongside the overlay animation with no listener, so only the overlay's end
        // advances the chain.
        ViewPropertyAnimator.animate(animParam.rotateView.findViewById(R.id.reward_tv))
                .alpha(0.15f)
                .setDuration(1000)
                .setStartDelay(50)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private AnimatorListenerAdapter shrinkListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Final step: refetches the details without a dialog to refresh the grid, removes the
            // copy, and sets the original cell icon to the signed picture through the tag.
            loadSignDetails(false);
            animParam.rootContainer.removeView(animParam.rotateView);
            Object tagObj = animParam.rotateView.getTag();
            if (tagObj instanceof ImageView)
                ((ImageView) tagObj).setImageResource(rewardDrawableRes(animParam.signDetailResponseBean.rewardType, true));
        }
    };

    /**
     * Reverses the zoom translation exactly and returns to scale 1, so the copy lands back on the
     * cell while fading to 0.25.
     */
    private void shrinkToOrigin(AnimParam args) {
        ViewPropertyAnimator.animate(args.rotateView)
                .translationYBy(args.locationInWindow[1] - args.screenHeight / 2)
                .translationXBy(args.locationInWindow[0] - args.screenWidth / 2)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(0.25f)
                .setDuration(1000)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(shrinkListener);
    }

    /**
     * Maps type and signed state to rewardDrawables as (type − 1) × 2 + signed, wrapped into 0..5
     * even for negative values. Example: type 2 signed gives 3, the signed gift; a null type gives
     * −2, and ((−2 % 6) + 6) % 6 = 4.
     */
    @DrawableRes
    private int rewardDrawableRes(Integer rewardType, Boolean signed) {
        rewardType = rewardType == null ? 0 : rewardType;
        signed = signed == null ? false : signed;
        int rewardDrawableIndex = (rewardType - 1) * 2 + (signed ? 1 : 0);
        return rewardDrawables[((rewardDrawableIndex % rewardDrawables.length) + rewardDrawables.length) % rewardDrawables.length];
    }

    /**
     * Starts the screen for a result, which is RESULT_OK after a successful sign.
     */
    public static void startForResult(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, DailyLoginActivity.class);
        ActivityHelper.startActivityForResult(ic);
    }

    /**
     * Same as startForResult, but binds the intent to a Fragment.
     */
    public static void startForResultFromFragment(Fragment context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, DailyLoginActivity.class);
        ActivityHelper.startActivityForResult(ic);
    }

    /**
     * Starts the screen without a result, passing flag as the boolean extra "BOOLEAN".
     */
    public static void startWithFlag(Context context, boolean flag) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, DailyLoginActivity.class);
        ic.addBoolean("BOOLEAN", flag);
        ActivityHelper.startActivity(ic);
    }

    /**
     * Carries the state each animation step needs: the copy view, its container, the icon centre,
     * the screen size and the sign response. The context is held only through a WeakReference.
     */
    private static class AnimParam {
        private WeakReference<Context> contextRef;
        public int[] locationInWindow;
        public View rotateView;
        public FrameLayout rootContainer;
        public SignResponseBean signDetailResponseBean;
        public int screenHeight;
        public int screenWidth;

        public AnimParam(Context context) {
            this.contextRef = new WeakReference<>(context);
        }
    }
}
