/*
 * Micro lesson playback screen. initExtraIntentData reads the lesson id, autoPlay and voucher, and
 * initOthers finds the views and starts loadDetail. showDetail stores the answer in mDetail, fills
 * the texts and either shows the buy button or, with autoPlay, starts the VideoView. The buy
 * button creates an order and opens PaymentActivity when money is still owed; otherwise it
 * reloads. Starting again with a null id reaches the running instance through onNewIntent, which
 * keeps the current lesson, sends LESSON_VIDEO_REFRESH_KEY and reloads. mDetail stays null until
 * the first successful load.
 */
package com.obribex.commons.module.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.api.VideoApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

import thunder.network.impl.RpcClientImpl;

/**
 * 微课播放页：载入微课详情，免费或已购买的用 VideoView 播放，否则下单购买（可用优惠券）。
 * 付款后回到这里 (infoListId 为空) 重新载入详情，并经 Ring (LESSON_VIDEO_REFRESH_KEY) 让微课堂刷新。
 */
public class LessonVideoActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Sent through RingSubscriber with true after a purchase completes without payment, or when
     * payment brings the user back here.
     */
    private static final String LESSON_VIDEO_REFRESH_KEY = "LESSON_VIDEO_REFRESH_KEY";
    private static final String EXTRA_INFO_LIST_ID = "infoListId";
    private static final String EXTRA_AUTO_PLAY = "autoPlay";
    private static final String EXTRA_VOUCHER = "voucherInfo";
    /**
     * serviceClass of a micro class order; PayDetailsActivity knows it by this service name.
     */
    private static final int SERVICE_CLASS_MICRO_CLASSROOM = 19;
    private static final String SERVICE_NAME_MICRO_CLASSROOM = "微课堂收费";

    private VideoView mVideoView;
    private SimpleDraweeView mCoverIv;
    private View mPlayIv;
    private TextView mTitleTv;
    private TextView mDoctorTv;
    private TextView mReadNumTv;
    private TextView mIntroductionTv;
    private Button mBuyBtn;

    private VideoApi mVideoApi;
    private String mInfoListId;
    private boolean mAutoPlay;
    private VoucherInfo mVoucherInfo;
    private MicroVideoDetail mDetail;

    /**
     * @param infoListId  the lesson; null goes back to the lesson already open (after paying for it)
     * @param requestCode the request to start it for; -1 for none
     * @param autoPlay    a lesson that may be watched starts playing as soon as it is loaded
     * @param voucherInfo the voucher to pay with, or null
     */
    public static void startActivity(Context context, String infoListId, int requestCode, boolean autoPlay, VoucherInfo voucherInfo) {
        Intent intent = new Intent(context, LessonVideoActivity.class);
        intent.putExtra(EXTRA_INFO_LIST_ID, infoListId);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        intent.putExtra(EXTRA_VOUCHER, voucherInfo);
        // A null id brings back the running instance of this screen. CLEAR_TOP closes the screens
        // above it, such as the payment screen, and SINGLE_TOP delivers the intent to onNewIntent
        // instead of creating a new instance.
        if (infoListId == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // From an Activity the start goes through startActivityForResult, where a negative
        // requestCode such as -1 asks for no result. Any other Context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_video);
        mVideoApi = new VideoApi_Rpc(this);
        initSteps();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the screen.
        setIntent(intent);
        String infoListId = intent.getStringExtra(EXTRA_INFO_LIST_ID);
        // The current value is the default, so an intent without the extra keeps the earlier
        // autoPlay choice.
        mAutoPlay = intent.getBooleanExtra(EXTRA_AUTO_PLAY, mAutoPlay);
        // A null id leaves mInfoListId and mVoucherInfo as they were, so the reload below fetches
        // the lesson that was just paid for.
        if (infoListId == null) {
            // Back from paying for this lesson: the classroom shows it as bought from now on.
            RingSubscriber.registerWithFilter(LESSON_VIDEO_REFRESH_KEY, true);
        } else {
            mInfoListId = infoListId;
            mVoucherInfo = intent.getParcelableExtra(EXTRA_VOUCHER);
        }
        loadDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
        RpcClientImpl.release(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mInfoListId = mIntent.getStringExtra(EXTRA_INFO_LIST_ID);
        mAutoPlay = mIntent.getBooleanExtra(EXTRA_AUTO_PLAY, false);
        // Null when no voucher was passed; buy then sends no voucherId.
        mVoucherInfo = mIntent.getParcelableExtra(EXTRA_VOUCHER);
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mCoverIv = (SimpleDraweeView) findViewById(R.id.cover_iv);
        mPlayIv = findViewById(R.id.play_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDoctorTv = (TextView) findViewById(R.id.doctor_tv);
        mReadNumTv = (TextView) findViewById(R.id.read_num_tv);
        mIntroductionTv = (TextView) findViewById(R.id.introduction_tv);
        mBuyBtn = (Button) findViewById(R.id.buy_btn);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The play icon comes back at the end, so tapping it runs play again and sets the
                // video path anew.
                mPlayIv.setVisibility(View.VISIBLE);
            }
        });
        mPlayIv.setOnClickListener(this);
        mBuyBtn.setOnClickListener(this);
        // The views are bound before this check, so onPause and onDestroy, which use mVideoView,
        // still work after finish.
        if (TextUtils.isEmpty(mInfoListId)) {
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        // success and failed both dismiss the dialog. A null detail only dismisses it and leaves
        // the screen as it was.
        showProgressDialog("正在加载");
        mVideoApi.getMicroClassroomDetail(mInfoListId, new RpcServiceCallbackAdapter<MicroVideoDetail>(context) {
            @Override
            public void success(MicroVideoDetail detail) {
                dismissProgressDialog();
                if (detail != null) {
                    showDetail(detail);
                }
            }

            @Override
            public void failed(String status, String msg) {
                // super.failed runs the adapter's own failure handling before the dialog is
                // closed.
                super.failed(status, msg);
                dismissProgressDialog();
            }
        });
    }

    private void showDetail(MicroVideoDetail detail) {
        mDetail = detail;
        ImagePipelineConfigFactory.disPlay(mCoverIv, detail.coverUrl);
        mTitleTv.setText(detail.title);
        mDoctorTv.setText(detail.doctorName);
        mReadNumTv.setText(getString(R.string.micro_video_read_num, detail.readNum));
        mIntroductionTv.setText(detail.introduction);
        // mDetail is assigned above because canWatch reads it.
        boolean watchable = canWatch();
        mBuyBtn.setVisibility(watchable ? View.GONE : View.VISIBLE);
        if (!watchable) {
            // This branch runs only for an unbought lesson with a price above 0, which is
            // formatted into the button text.
            mBuyBtn.setText(getString(R.string.lesson_video_buy, detail.servicePrice));
        } else if (mAutoPlay) {
            play();
        }
    }

    private boolean canWatch() {
        // A null or non-positive price counts as free. For example, a price of 0 or null plays at
        // once, while a price of 9.9 needs bought to be true.
        return mDetail.bought || mDetail.servicePrice == null || mDetail.servicePrice <= 0;
    }

    private void play() {
        // An empty URL only shows a toast, and the cover and play icon stay visible.
        if (TextUtils.isEmpty(mDetail.videoUrl)) {
            showToast("视频地址无效");
            return;
        }
        mCoverIv.setVisibility(View.GONE);
        mPlayIv.setVisibility(View.GONE);
        mVideoView.setVideoPath(mDetail.videoUrl);
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        // Taps before the first successful load are ignored, because canWatch, play and buy all
        // read mDetail.
        if (mDetail == null) {
            return;
        }
        if (v.getId() == R.id.play_iv) {
            if (canWatch()) {
                play();
            } else {
                showToast("购买后即可观看");
            }
        } else if (v.getId() == R.id.buy_btn) {
            buy();
        }
    }

    /**
     * An order that still has to be paid goes to the payment screen; one that doesn't (free, or
     * paid by the voucher) makes the lesson watchable at once.
     */
    private void buy() {
        CreateMicroClassroomOrderReq req = new CreateMicroClassroomOrderReq();
        req.infoListId = mInfoListId;
        // Only the voucher's id goes into the order request.
        req.voucherId = mVoucherInfo == null ? null : mVoucherInfo.id;
        showProgressDialog("正在创建订单");
        mVideoApi.createMicroClassroomOrder(req, new RpcServiceCallbackAdapter<CreateMicroClassroomOrderRes>(context) {
            @Override
            public void success(CreateMicroClassroomOrderRes result) {
                dismissProgressDialog();
                CreateOrderDto order = result == null ? null : result.createOrder;
                // needPay == 1 sends the user to PaymentActivity with the doctor from mDetail and
                // the order's id, price and group ids. The micro classroom service class and name
                // go along too.
                if (order != null && order.needPay == 1) {
                    PaymentActivity.startActivity(context, mDetail.doctorName, SERVICE_NAME_MICRO_CLASSROOM, order.id,
                            order.price, order.orderGroupId, mDetail.doctorId, null, SERVICE_CLASS_MICRO_CLASSROOM,
                            null, false, mVoucherInfo, order.orderGroupNo);
                } else {
                    // With no payment due, the classroom is told of the purchase and the detail
                    // reloads, so canWatch is worked out again from the server's answer.
                    RingSubscriber.registerWithFilter(LESSON_VIDEO_REFRESH_KEY, true);
                    loadDetail();
                }
            }

            @Override
            public void failed(String status, String msg) {
                super.failed(status, msg);
                dismissProgressDialog();
            }
        });
    }
}
