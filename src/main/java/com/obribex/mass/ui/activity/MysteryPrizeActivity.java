/*
 * Shows the outcome of a sign-in reward. launch packs a SignResponseBean under the key
 * "SERIALIZABLE", and initIntent reads it back. initViews picks the header title from the bean's
 * rewardType, and bindBackButton fills the reward text with the coin and experience amounts.
 * Submit opens DailyLoginActivity for a result. Share opens a ShareDialog whose callback records
 * the channel and URL used. Every activity result is passed on to UMShareAPI.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

/**
 * 神秘大奖
 */
@SuppressWarnings("ALL")
public class MysteryPrizeActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.reward_tv)
    TextView mRewardTv;

    /**
     * Stays null when the intent carried no bean. Each UI step checks it first and otherwise
     * leaves the layout's default text.
     */
    private SignResponseBean signResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystery_prize);
        // Views must be bound before initialize(), because the hooks run from it write to
        // mHeaderCenterTv and mRewardTv.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // When intentHelper is null, the bean stays null, and both the title and the reward text
        // keep their layout defaults.
        if (intentHelper != null)
            signResponseBean = (SignResponseBean) intentHelper.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (signResponseBean != null) {
            // The default also covers any rewardType other than 1 to 3. For example, rewardType 5
            // gives "签到有奖", the same as 1.
            String rewardType = "签到有奖";
            switch (signResponseBean.rewardType) {
                case 1:
                    rewardType = "签到有奖";
                    break;
                case 2:
                    rewardType = "随机大奖";
                    break;
                case 3:
                    rewardType = "神秘大奖";
                    break;
            }
            mHeaderCenterTv.setText(rewardType);
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The reward_notice format string receives ybCoin first and ybExp second. Its placeholders
        // must match that order and those types.
        if (signResponseBean != null)
            mRewardTv.setText(String.format(getResources().getString(R.string.reward_notice), signResponseBean.ybCoin, signResponseBean.ybExp));
    }

    @Override
    protected View getBackView() {
        // The header's left image is handed to the base class as the back control.
        return mHeaderLeftIv;
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // The result comes back through onActivityResult below.
        DailyLoginActivity.startForResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK, including the one from DailyLoginActivity,
        // so it can finish any share flow started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.share_btn)
    protected void onClickShareBtn(View v) {
        // The callback gets the channel and URL that were actually used and records them through
        // MsgUtils with this activity's context.
        final ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                //记录
                MsgUtils.notifyRecordMessage(context, shareChannel,shareUrl);
            }
        });
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setShareInfo("示例好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", "app.example");
        shareDialog.show();
    }

    /**
     * The bean travels as a Serializable under "SERIALIZABLE", the same key initIntent reads.
     */
    public static void launch(Context context, SignResponseBean signResponseBean) {
        IntentClass intent = new IntentClass();
        intent.addSerializable("SERIALIZABLE", signResponseBean);
        intent.bindIntent(context, MysteryPrizeActivity.class);
        ActivityHelper.startActivity(intent);
    }
}
