/*
 * Shows the outcome of a sign-in reward. A caller hands a SignResponseBean to startActivity,
 * initExtraIntentData reads it back from the intent, and the header title and reward text are
 * filled from it. The submit button moves on to DailyLoginActivity. The share button opens a share
 * dialog whose result is reported through MsgUtils, and results that reach onActivityResult are
 * passed on to the UMeng share API.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

public class MysteryPrizeActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.reward_tv)
    TextView mRewardTv;

    /**
     * Stays null when mIntentClass is absent; each reader checks for null and then leaves its view
     * as the layout defines it.
     */
    private SignResponseBean mSignResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystery_prize);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads under the same "SERIALIZABLE" key that startActivity writes, so renaming one key
        // without the other breaks the hand-off.
        if (mIntentClass != null) {
            mSignResponseBean = (SignResponseBean) mIntentClass.getSerializable("SERIALIZABLE");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

        if (mSignResponseBean != null) {
            String title;
            // rewardType picks the title: 1, 2 and 3 each have their own, and any other value,
            // such as 0 or 4, falls back to the same title as 1.
            switch (mSignResponseBean.rewardType) {
                case 1: {
                    title = "签到有奖";
                    break;
                }
                case 2: {
                    title = "随机大奖";
                    break;
                }
                case 3: {
                    title = "神秘大奖";
                    break;
                }
                default:
                    title = "签到有奖";
            }

            mHeaderCenterTv.setText(title);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        if (mSignResponseBean != null) {
            // The reward_notice format string gets ybCoin first and ybExp second, so its
            // placeholders must accept those values in that order.
            mRewardTv.setText(String.format(getResources().getString(R.string.reward_notice), mSignResponseBean.ybCoin, mSignResponseBean.ybExp));
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        DailyLoginActivity.startActivity(MysteryPrizeActivity.this);
    }

    @OnClick(R.id.share_btn)
    protected void onClickShareBtn(View view) {
        // The dialog calls back with the chosen channel and the shared link, and both are passed
        // to MsgUtils unchanged.
        ShareDialog shareDialog = new ShareDialog(MysteryPrizeActivity.this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
            }
        });
        // With these settings, the back key or a touch outside the dialog dismisses it.
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setShareInfo("示例好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", "app.example");
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish a share that went through another app
        // and deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public static void startActivity(Context context, SignResponseBean signResponseBean) {
        IntentClass ic = new IntentClass();
        ic.addSerializable("SERIALIZABLE", signResponseBean);
        ic.bindIntent(context, MysteryPrizeActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
