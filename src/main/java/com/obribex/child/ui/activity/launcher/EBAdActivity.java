/*
 * Shows a full-screen launch advert picked at random from cached operation data and counts down on
 * a skip label. When the count ends it either opens the home screen or just closes. initOthers
 * first lets the advert raise mDefaultDelay and then starts the countdown, so the new delay is
 * used. A Timer thread ticks each second and posts to mHandler, which updates the label and
 * navigates at zero. Clicks on the label or the advert cancel the timer and leave early, and
 * mOpImageViewClicked keeps the click path and the final tick from both navigating.
 */
package com.obribex.child.ui.activity.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.ActivityOperationBeans;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @des 广告界面
 */
public class EBAdActivity extends BaseCompatActivity implements View.OnClickListener {

    int delay;
    private Handler mHandler;
    private ImageView mSplash;

    private TextView tvReturn;
    private int mDefaultDelay = 2 * 1000;

    private boolean mShouldBack = false;

    /**
     * Set when the user leaves through the skip label or the advert, so a zero-count message still
     * queued does not open the home screen a second time.
     */
    private volatile boolean mOpImageViewClicked = false;

    private ImageView mPlaceHolderIv;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // A missing boolean extra counts as false, so the activity opens the home screen when it
        // ends.
        mShouldBack = mIntentClass.getBoolean() == null ? false : mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSplash = (ImageView) findTargetView(R.id.splash_iv);
        tvReturn = (TextView) findTargetView(R.id.tv_return);
        mPlaceHolderIv = (ImageView) findTargetView(R.id.place_holder_iv);
        mSplash.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initOperationLogic();
        // Order matters: initOperationLogic may raise mDefaultDelay from the advert's
        // durationTime, and initDelayHandler turns that value into the countdown start.
        initDelayHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping queued messages and nulling the handler lets the next timer tick see null
            // and cancel the timer instead of navigating from a finished activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void initOperationLogic() {

        String cacheOpJsonStr = SettingUtil.getActivityOperation();
        if (!TextUtils.isEmpty(cacheOpJsonStr)) {
            try {
                ActivityOperationBeans activityOperationBeans = JSON.parseObject(cacheOpJsonStr, ActivityOperationBeans.class);
                ActivityOperationBeans.ActivityOperationVOBean opBean = findRandomOperationBean(activityOperationBeans);
                if (opBean != null) {
                    // The bean rides on the view's tag so onClick can read its htmlUrl later.
                    mSplash.setTag(opBean);
                    // If the chosen image is not in the image cache, the default picture is shown
                    // and the image is fetched at screen size for later launches. The default
                    // delay is kept.
                    if (!ImagePipelineConfigFactory.isImageDownloaded(Uri.parse(opBean.imgUrl))) {
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(mSplash, R.drawable.ic_start);
                        ImagePipelineConfigFactory.fetchImage(opBean.imgUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), null);
                        return;
                    }

                    if (opBean.durationTime > 0) {
                        // durationTime is in seconds: 5 becomes 5000 ms and a five-step countdown,
                        // while zero or negative keeps the 2000 ms default.
                        mDefaultDelay = opBean.durationTime * 1000;
                    }
                    mSplash.setVisibility(View.VISIBLE);
                    mPlaceHolderIv.setVisibility(View.GONE);
                    ImagePipelineConfigFactory.disPlay(mSplash, opBean.imgUrl);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mSplash.setVisibility(View.GONE);
                mPlaceHolderIv.setVisibility(View.VISIBLE);
                mPlaceHolderIv.setImageResource(R.drawable.ic_start);
            }
        } else {
            mSplash.setVisibility(View.GONE);
            mPlaceHolderIv.setVisibility(View.VISIBLE);
            mPlaceHolderIv.setImageResource(R.drawable.ic_start);
        }
    }


    private void initDelayHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        tvReturn.setText("0 跳过");
                        if (mShouldBack) {
                            finish();
                        } else if (!mOpImageViewClicked) {
                            Main3Activity.startActivity(EBAdActivity.this.context);
                            finish();
                        }
                        break;
                    case 2:
                        tvReturn.setText(msg.obj + " 跳过");
                        break;
                }
                return false;
            }
        });
        // With the default 2000 ms the label starts at 2, reads 1 after the first tick and reaches
        // 0 on the second, which sends message 1.
        delay = mDefaultDelay / 1000;
        tvReturn.setText(delay + " 跳过");


        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reading the field once guards against onDestroy nulling it between the check and
                // the send.
                Handler handler = mHandler;
                if (handler != null) {
                    delay = delay - 1;
                    // 直接进入行为
                    if (delay == 0) {
                        handler.sendEmptyMessage(1);
                        timer.cancel();
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = delay;
                        handler.sendMessage(message);
                    }
                } else {
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                // Setting the flag first stops a zero-count message already queued from also
                // opening the home screen.
                mOpImageViewClicked = true;
                if (!mShouldBack) {
                    Main3Activity.startActivity(EBAdActivity.this.context);
                }
                timer.cancel();
                finish();
                break;
            default:
                if (!mOpImageViewClicked) {
                    if (view.getId() == R.id.splash_iv) {
                        Object tag = view.getTag();
                        if (tag != null && tag instanceof ActivityOperationBeans.ActivityOperationVOBean) {
                            ActivityOperationBeans.ActivityOperationVOBean operationVOBean = (ActivityOperationBeans.ActivityOperationVOBean) tag;
                            // An advert without a link does nothing, and the countdown keeps
                            // running.
                            if (TextUtils.isEmpty(operationVOBean.htmlUrl)) {
                                return;
                            }
                            mOpImageViewClicked = true;
                            // The sign of the start mode carries mShouldBack to the web page
                            // activity.
                            int startMode = mShouldBack ? -11 : 11;
                            HTML5WebViewVideoActivity.startActivity(EBAdActivity.this.context, operationVOBean.htmlUrl, false, startMode, true);
                            timer.cancel();
                            finish();
                        }
                    }
                }
                break;
        }
    }

    private ActivityOperationBeans.ActivityOperationVOBean findRandomOperationBean(ActivityOperationBeans activityOperationBeans) {
        if (activityOperationBeans == null) return null;
        if (activityOperationBeans.splashScreenVOList == null || activityOperationBeans.splashScreenVOList.size() == 0) {
            return null;
        }
        int randomValue = new Random().nextInt(activityOperationBeans.splashScreenVOList.size());
        int maxIndex = activityOperationBeans.splashScreenVOList.size() - 1;
        // nextInt already returns 0 to size-1; the clamp keeps the index inside the list
        // regardless.
        ActivityOperationBeans.ActivityOperationVOBean bean = activityOperationBeans.splashScreenVOList.get(Math.min(Math.max(0, randomValue), maxIndex));
        if (!ImagePipelineConfigFactory.isImageDownloaded(Uri.parse(bean.imgUrl))) {
            // Beans whose image is not cached are removed from the parsed list and the draw
            // repeats, so the recursion ends with a cached bean or, once the list is empty, with
            // null.
            activityOperationBeans.splashScreenVOList.remove(bean);
            return findRandomOperationBean(activityOperationBeans);
        } else {
            return bean;
        }
    }

    public static void startActivity(Context context, boolean shouldBack) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(shouldBack);
        intentClass.bindIntent(context, EBAdActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
