/*
 * Runs the daily sign-in screen, which shows the current month as a seven-column grid under a
 * header notice. On start it fetches the sign details, fills the notice and the grid, and posts a
 * sign request if today is not yet signed. A successful sign starts a chain of animations on a
 * floating copy of that day's award icon: it moves to the screen centre, flips to show the reward,
 * has a shrinking overlay play over it, and moves back, after which the details are fetched again.
 * The animation steps are linked through listener fields and share their state in mAnimParam. A
 * successful sign also makes leaving the screen set RESULT_OK and ask the home fragment to
 * refresh.
 */
package com.obribex.child.ui.activity;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.DailyLoginRecyclerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.SpannableBean;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.SpannableUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class DailyLoginActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.root_rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.daily_recycler_view)
    RecyclerView mDailyRecyclerView;
    /**
     * Not bound by Butter Knife; initRecyclerView takes it from the inflated grid header, so it is
     * null until that runs.
     */
    private TextView mDailyLoginTv;
    /**
     * Assigned by DailyLoginActivity_Thunder.bind when Thunder.bind runs; both request methods use
     * it without a null check.
     */
    @RpcService
    SignApi mSignApi;

    private DailyLoginRecyclerAdapter mDailyLoginRecyclerAdapter;
    private ExProgressDialog mProgressDialog;

    private final int GRAY_COLOR = Color.parseColor("#999999");
    private final int GREEN_COLOR = Color.parseColor("#39bfad");

    /**
     * Side of the square floating icon; doStartDynamicallyRewardAnimation replaces it with the
     * award icon's smaller measured side, and scaleSignImageView uses it in its end scale.
     */
    private int mOriginalSize = 100;
    /**
     * Scale reached at the screen centre; it is also a factor in the overlay's end scale, so the
     * two views match in size.
     */
    private float mScaleSize = 3.5f;

    /**
     * Set once a sign post succeeds, even if no animation runs, and read when the screen is left.
     */
    private boolean mShouldUpdateWhenBack = false;

    /**
     * Shared state for one reward animation; every step in the listener chain reads it through the
     * mAnimParam field, so starting a new animation replaces it. After setup, locationInWindow
     * holds the icon's centre, not its corner.
     */
    private static class AnimParam {
        private WeakReference<Context> mContextWeakReference;
        public SignResponseBean signDetailResponseBean;
        public FrameLayout rootContainer;
        public int[] locationInWindow;
        public int screenWidth;
        public int screenHeight;
        public View rotateView;

        public AnimParam(Context context) {
            super();
            mContextWeakReference = new WeakReference<>(context);
        }
    }

    private AnimParam mAnimParam;
    /**
     * Overlay added by scaleSignImageView and removed when its scale animation ends.
     */
    private ImageView mSignedImageView;//遮罩

    /**
     * Two entries per reward type, the unsigned drawable and then the signed one;
     * findRewardTypeImageRes maps a type and a signed flag to an index here.
     */
    private final int[] REWARD_TYPE_RES = new int[]{R.drawable.big_diamond_icon, R.drawable.big_diamond_signed_icon,
            R.drawable.big_gift_icon, R.drawable.big_gift_signed_icon,
            R.drawable.big_extra_gift_icon, R.drawable.big_extra_gift_signed_icon,};

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View btn){
        doHandleWhileActivityFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed, so it goes through the same exit path as
        // the header back icon.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            doHandleWhileActivityFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The result is set before finish so a caller can receive it; without a successful sign it
     * stays unset.
     */
    private void doHandleWhileActivityFinish() {
        if (mShouldUpdateWhenBack) {
            setResult(RESULT_OK);
            //首页更新
            MsgUtils.updateHomeFragmentData(context);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_login);
        // Thunder.bind assigns mSignApi, which every request in this class needs.
        Thunder.bind(this);
        initSteps();
    }

    /**
     * Set in onDestroy so that a detail fetch triggered after destruction, such as the one at the
     * end of the animation chain, returns early.
     */
    private boolean isDestory = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("每日签到");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The grid and header must exist before the fetch, because its success callback writes to
        // mDailyLoginTv and the adapter.
        initRecyclerView();
        doGetSignDetailRequest(true);
        // Registers a layout listener, so mSmartBarHeight is recomputed on every global layout and
        // stays 0 until the first one.
        calculateSmartBarHeight();
    }

    private void initRecyclerView() {
        // Seven columns lay out one week per row; the span lookup below lets the header fill a
        // whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        mDailyRecyclerView.setLayoutManager(gridLayoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.item_daily_header, mDailyRecyclerView, false);
        mDailyLoginTv = (TextView) view.findViewById(R.id.daily_notice_tv);
        mDailyLoginRecyclerAdapter = new DailyLoginRecyclerAdapter(this, view, null);
        mDailyRecyclerView.setAdapter(mDailyLoginRecyclerAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions span all 7 columns, and each day cell spans 1.
                return mDailyLoginRecyclerAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Counts calls to doGetSignDetailRequest, including rejected ones, to cap how many fetches go
     * out.
     */
    private int mGetSignDetailCnt = 0;//防止重复发挥

    private void doGetSignDetailRequest(final boolean isManuel) {
        // The post-increment compares the old value, so calls seeing 0, 1, 2 and 3 go ahead and
        // the fifth call returns; at most four fetches run per screen.
        if(isDestory||mGetSignDetailCnt++ > 3){
            return;
        }
        // Only the first fetch from initOthers shows the dialog; the fetch after the animation
        // passes false, although both paths dismiss it.
        if (isManuel) {
            showProgressDialog("");
        }
        mSignApi.doGetSingedDetailsRequest(new RpcServiceMassCallbackAdapter<SignDetailResponseBean>(this) {
            @Override
            public void success(SignDetailResponseBean object) {
                dismissProgressDialog();
                if (object != null) {
                    assembleDailyLoginNotice(mDailyLoginTv, object);
                    mDailyLoginRecyclerAdapter.setObject(object.currentMonthSignedDetailsVOs);
                    // A done value of null or false triggers a sign. The fetch after the animation
                    // passes through this check again, and the counter above caps those rounds.
                    if (!Boolean.TRUE.equals(object.done)) {
                        doSignActionRequest();
                    }
                }

            }

            @Override
            public void failed(String errorCode, String message) {
                super.failed(errorCode, message);
                dismissProgressDialog();
            }
        });
    }

    private void doSignActionRequest() {
        // Taken from the adapter's current data before posting; -1 means no unsigned day was
        // found, and the animation is then skipped.
        final int position = mDailyLoginRecyclerAdapter.findTheFirstUnsignedDay();
        mSignApi.doPostSignRequest(new RpcServiceMassCallbackAdapter<SignResponseBean>(this) {

            @Override
            public void success(SignResponseBean object) {
                mShouldUpdateWhenBack = true;
                if (mDailyLoginRecyclerAdapter != null && position != -1) {
                    // The position is looked up through the layout manager to reach that
                    // cell's award icon, if the cell is laid out.
                    View itemView = mDailyRecyclerView.getLayoutManager().findViewByPosition(position);
                    // If the cell is scrolled off, itemView is null and no animation runs. The
                    // refetch only happens when the animation ends, so the grid and notice then
                    // keep the data from before the sign.
                    ImageView imageView = itemView != null ? (ImageView) itemView.findViewById(R.id.award_iv) : null;
                    if (imageView != null) {
                        doStartDynamicallyRewardAnimation(imageView, object);
                    }
                }
            }
        });
    }

    /**
     * Gap between the root view's height and the visible display frame; on API 17 and below it is
     * taken off the icon's y position.
     */
    private int mSmartBarHeight = 0;
    /**
     * The chain runs in this order: centre and scale, rotate to -90, rotate back while showing the
     * reward text, overlay shrink, return to the cell, then refetch. Each listener starts the next
     * step when its animation ends.
     */
    private AnimatorListenerAdapter mTranslateToScreenCenterAnimatorListener = new AnimatorListenerAdapter() {
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            rotatePositiveNinetyDegree(mAnimParam);
        }
    };

    private AnimatorListenerAdapter mRotatePositiveAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            rotateNegativeNinetyDegree(mAnimParam);
        }
    };

    private AnimatorListenerAdapter mRotateNegativeAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            scaleSignImageView(mAnimParam);
        }
    };

    private AnimatorListenerAdapter mScaleSignImageViewAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // While the view sits at the centre, the overlay is dropped, the floating view
            // switches to the signed drawable and the reward text is hidden, so only the signed
            // icon travels back.
            mAnimParam.rootContainer.removeView(mSignedImageView);//遮罩灰层移除
            mAnimParam.rotateView.setBackgroundResource(findRewardTypeImageRes(mAnimParam.signDetailResponseBean != null ? mAnimParam.signDetailResponseBean.rewardType : null, true));
            mAnimParam.rotateView.findViewById(R.id.reward_tv).setVisibility(View.GONE);
            translateToOriginalPosition(mAnimParam);
        }
    };

    private AnimatorListenerAdapter mTranslateToOriginalPositionAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Refetches without a dialog to refresh the notice and grid; this call counts toward
            // the cap in doGetSignDetailRequest.
            doGetSignDetailRequest(false);

            mAnimParam.rootContainer.removeView(mAnimParam.rotateView);
            // The tag is the grid cell's own award icon, set when the animation started; once the
            // floating copy is gone, that cell is switched to the signed drawable.
            Object object = mAnimParam.rotateView.getTag();
            if (object instanceof ImageView) {
                ImageView imageView = (ImageView) object;
                imageView.setImageResource(findRewardTypeImageRes(mAnimParam.signDetailResponseBean != null ? mAnimParam.signDetailResponseBean.rewardType : null, true));
            }
        }
    };

    private void calculateSmartBarHeight() {
        final RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.root_rl);
        ViewTreeObserver viewTreeObserver = relativeLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relativeLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = relativeLayout.getRootView()
                        .getHeight();
                // For example, a root height of 1920 with a visible frame from 0 to 1776 gives
                // 144.
                int heightDifference = screenHeight - (r.bottom - r.top);

                mSmartBarHeight = heightDifference;
            }
        });
    }

    private void doStartDynamicallyRewardAnimation(ImageView childView, SignResponseBean signDetailResponseBean) {
        int[] locationInWindow = new int[2];
        // Window coordinates of the icon's top-left corner.
        childView.getLocationInWindow(locationInWindow);
        LogUtil.i(TAG, locationInWindow[0] + ";" + locationInWindow[1]);
        LogUtil.i(TAG, locationInWindow[0] + ";" + locationInWindow[1]);
        if (Build.VERSION.SDK_INT <= 17) {
            locationInWindow[1] -= mSmartBarHeight;//减去smartbar的高度
        }
        final RectF rect = new RectF();
        getOnScreenRect(rect, childView);
        LogUtil.i(TAG, rect.left + ";" + rect.top + ";" + rect.width() + ";" + rect.height());
        // Keeps the floating copy square; for example, a 120 by 100 icon gives 100.
        mOriginalSize = Math.min(childView.getMeasuredHeight(), childView.getMeasuredWidth());
        mAnimParam = new AnimParam(this);
        mAnimParam.locationInWindow = locationInWindow;//childView的坐标
        mAnimParam.screenHeight = DisplayUtil.getScreenHeight();
        mAnimParam.screenWidth = DisplayUtil.getScreenWidth();

        // Inflated with no parent, so its layout params are set explicitly below.
        final View rotateView = LayoutInflater.from(context).inflate(R.layout.item_reward_layout, null);
        rotateView.setTag(childView);
        if (signDetailResponseBean != null) {
            rotateView.setBackgroundResource(findRewardTypeImageRes(signDetailResponseBean.rewardType, false));
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mOriginalSize, mOriginalSize);//锁定大小
        // The left and top margins place the copy over the icon, using window coordinates, inside
        // the content frame.
        layoutParams.setMargins(locationInWindow[0], locationInWindow[1], locationInWindow[0], locationInWindow[1]);

        //中心点坐标
        locationInWindow[0] += mOriginalSize / 2;
        locationInWindow[1] += mOriginalSize / 2;
        rotateView.setLayoutParams(layoutParams);

        // Adding the view to the content frame lets it move outside the RecyclerView's bounds.
        FrameLayout rootContainer = ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));//activity根布局，全屏布局
        rootContainer.addView(rotateView);
        mAnimParam.rootContainer = rootContainer;

        mAnimParam.signDetailResponseBean = signDetailResponseBean;
        mAnimParam.rotateView = rotateView;
        translateToScreenCenter(mAnimParam);
    }

    private RectF getOnScreenRect(RectF rectF, View view) {
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * Translations are relative, so on a 1080 by 1920 screen a centre at (250, 650) moves by (290,
     * 310). The view also scales by 3.5 around its own centre.
     */
    private void translateToScreenCenter(AnimParam animParam) {
        ViewPropertyAnimator.animate(animParam.rotateView)
                .translationXBy(animParam.screenWidth / 2 - animParam.locationInWindow[0])
                .translationYBy(animParam.screenHeight / 2 - animParam.locationInWindow[1])
                .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(1000).scaleX(mScaleSize).scaleY(mScaleSize).setListener(mTranslateToScreenCenterAnimatorListener);
    }

    /**
     * Turns the view edge-on, so the background swap in the next step isn't seen.
     */
    private void rotatePositiveNinetyDegree(AnimParam animParam) {
        ViewPropertyAnimator.animate(animParam.rotateView).rotationYBy(-90f).setDuration(350).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(mRotatePositiveAnimatorListener);
    }

    private void rotateNegativeNinetyDegree(AnimParam animParam) {
        // The background is swapped while the view is edge-on, and rotating it +90 then brings the
        // notice face to the front.
        animParam.rotateView.setBackgroundResource(R.drawable.reward_notice_bg);
        int ybCoin = 0;
        int ybExp = 0;
        SignResponseBean signDetailResponseBean = animParam.signDetailResponseBean;
        if (signDetailResponseBean != null) {
            // Fixed and random parts are added, with a null part counting as 0; for example, a
            // ybCoin of 10 and a ybCoinRandom of 5 give 15.
            ybCoin += (signDetailResponseBean.ybCoin != null ? signDetailResponseBean.ybCoin : 0);
            ybCoin += (signDetailResponseBean.ybCoinRandom != null ? signDetailResponseBean.ybCoinRandom : 0);
            ybExp += (signDetailResponseBean.ybExp != null ? signDetailResponseBean.ybExp : 0);
            ybExp += (signDetailResponseBean.ybExpRandom != null ? signDetailResponseBean.ybExpRandom : 0);
        }
        TextView rewardTv = (TextView) animParam.rotateView.findViewById(R.id.reward_tv);
        // The text reads as congratulations, then the random coins, then the experience points,
        // each on its own line.
        rewardTv.setText(String.format("恭喜\n获得随机金币%d\n经验值%d", ybCoin, ybExp));
        ViewPropertyAnimator.animate(animParam.rotateView).rotationYBy(90f).setDuration(350).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(mRotateNegativeAnimatorListener);
    }

    private void scaleSignImageView(AnimParam animParam) {
        // The overlay starts at 7/8 of the screen width, for example 945 on a 1080-wide screen.
        int originalSizeInScreen = animParam.screenWidth * 7 / 8;
        mSignedImageView = new ImageView(context);
        mSignedImageView.setImageResource(findRewardTypeImageRes(animParam.signDetailResponseBean != null ? animParam.signDetailResponseBean.rewardType : null, true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mSignedImageView.setAlpha(0.5f);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(originalSizeInScreen, originalSizeInScreen);
        // The margins centre the overlay; with a 1080 by 1920 screen and a size of 945 they come
        // to 68 on the left and 488 on the top.
        layoutParams.setMargins(animParam.screenWidth / 2 - originalSizeInScreen / 2, animParam.screenHeight / 2 - originalSizeInScreen / 2, animParam.screenWidth / 2 - originalSizeInScreen / 2, animParam.screenHeight / 2 - originalSizeInScreen / 2);
        mSignedImageView.setLayoutParams(layoutParams);
        animParam.rootContainer.addView(mSignedImageView);//灰色遮罩层
        // The end scale makes the overlay match the scaled floating view; for example, 3.5 × 100 /
        // 945 is about 0.37, so 945 shrinks to about 350, which equals 100 × 3.5. Only this
        // animation has the listener that moves the chain on.
        ViewPropertyAnimator.animate(mSignedImageView).setStartDelay(50).scaleX(mScaleSize * (float) mOriginalSize / originalSizeInScreen).scaleY(mScaleSize * (float) mOriginalSize / originalSizeInScreen).setDuration(1000).alpha(0.25f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(mScaleSignImageViewAnimatorListener);
        // Fades the reward text at the same time, with no listener attached.
        ViewPropertyAnimator.animate(mAnimParam.rotateView.findViewById(R.id.reward_tv)).alpha(0.15f).setDuration(1000).setStartDelay(50).setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void translateToOriginalPosition(AnimParam animParam) {
        // Reverses the centre translation exactly, for example by (-290, -310), and brings the
        // scale back to 1 while fading to 0.25.
        ViewPropertyAnimator.animate(animParam.rotateView).translationYBy(animParam.locationInWindow[1] - animParam.screenHeight / 2)
                .translationXBy(animParam.locationInWindow[0] - animParam.screenWidth / 2).scaleX(1f).scaleY(1f).alpha(0.25f).setDuration(1000).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(mTranslateToOriginalPositionAnimatorListener);
    }

    @DrawableRes
    private int findRewardTypeImageRes(Integer type, Boolean signed) {
        type = type == null ? 0 : type;
        signed = signed == null ? false : signed;
        int index = (type - 1) * 2 + (signed ? 1 : 0);
        index = index % REWARD_TYPE_RES.length;
        if (index < 0) {
            index += REWARD_TYPE_RES.length;
        }
        return REWARD_TYPE_RES[index];
    }

    /**
     * Builds the notice from alternating gray text and green numbers at size 16. It reads as
     * signed or not signed today, days signed this month, coins earned and experience earned, with
     * null counts shown as "0".
     */
    private void assembleDailyLoginNotice(TextView textView, SignDetailResponseBean responseBean) {
        if (responseBean != null) {
            List<SpannableBean> spannableBeanList = new ArrayList<>();
            String string = responseBean.done != null && responseBean.done ? "今天已签到，本月累计签到"
                    : "今天还未签到，本月累计签到";
            spannableBeanList.add(new SpannableBean(string, 16, GRAY_COLOR));
            string = responseBean.accumulationDays != null ? String.valueOf(responseBean.accumulationDays) : "0";
            spannableBeanList.add(new SpannableBean(string, 16, GREEN_COLOR));
            spannableBeanList.add(new SpannableBean("天\n获得", 16, GRAY_COLOR));
            string = responseBean.signAccumulationYbCoin != null ? String.valueOf(responseBean.signAccumulationYbCoin) : "0";
            spannableBeanList.add(new SpannableBean(string, 16, GREEN_COLOR));
            spannableBeanList.add(new SpannableBean("个金币，", 16, GRAY_COLOR));
            string = responseBean.signAccumulationYbExp != null ? String.valueOf(responseBean.signAccumulationYbExp) : "0";
            spannableBeanList.add(new SpannableBean(string, 16, GREEN_COLOR));
            spannableBeanList.add(new SpannableBean("个经验值", 16, GRAY_COLOR));
            textView.setText(SpannableUtil.buildSpannable(spannableBeanList));
        }
    }

    private void assembleDailyCleanNotice(TextView textView) {
        List<SpannableBean> spannableBeanList = new ArrayList<>();
        spannableBeanList.add(new SpannableBean("下月初", 16, GREEN_COLOR));
        spannableBeanList.add(new SpannableBean("将清空登录信息", 15, GRAY_COLOR));
        textView.setText(SpannableUtil.buildSpannable(spannableBeanList));
    }

    /**
     * Launches through the for-result helper, so the RESULT_OK set on exit can reach the caller.
     */
    public static void startActivity(Context context){
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context,DailyLoginActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    public static void startActivityForResult(Fragment fragment){
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(fragment,DailyLoginActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * Stores the flag under the key "BOOLEAN" and uses the plain start path rather than the
     * for-result one.
     */
    public static void startActivity(Context context,boolean nouse){
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context,DailyLoginActivity.class);
        intentClass.addBoolean("BOOLEAN",nouse);
        ActivityHelper.startActivity(intentClass);
    }
}
