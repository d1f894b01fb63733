/*
 * Shows a pending or refused doctor recommendation, fetched by recommend id: appointment time,
 * optional voice note, requested doctor, illness details and a status tip. onCreate inflates the
 * layout, binds views, then runs the base activity's initSteps; the overrides read the id from the
 * intent, set the title bar and start the load. The load shows a progress dialog, calls the
 * recommend API and, on success, dismisses it and fills the views, choosing the tip text, color
 * and icon from the status. Callers build the launch intent with createIntent.
 */
package com.obribex.children.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.api.recommend.RecommendApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.mass.R;

import thunder.annotations.RpcService;

public class RecommendWaitActivity extends EBBaseActivity {
    @BindView(com.mingle.headsUp.R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton mTxtTitleRight;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.layout_tips)
    LinearLayout mLayoutTips;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.layout_doctor)
    LinearLayout mLayoutDoctor;
    @BindView(com.mingle.headsUp.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_illnessDetail)
    TextView mTvIllnessDetail;
    @BindView(R.id.voice_info)
    CustomVoiceView mVoiceInfo;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * Read in initExtraIntentData and sent as the key of the info request.
     */
    private String recommendId;
    /**
     * Assigned by RecommendWaitActivity_Thunder.bind and cleared by its unbind; null outside that
     * window.
     */
    @RpcService
    RecommendApi recommendApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_wait);
        // Must follow setContentView, since views are looked up in the inflated layout, and
        // precede anything that touches the bound fields.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads back the string that newIntentClass stored with addString.
        recommendId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mTxtTitle.setText("推荐医生");
        mTxtTitleRight.setText("客服");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadRecommendInfo();
    }

    private void loadRecommendInfo() {
        // The dialog stays up until success or failed dismisses it, so each callback path must
        // dismiss it.
        showProgressDialog("加载中");
        recommendApi.getRecommendDoctorInfo(recommendId, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object o) {
                // The cast assumes the API delivers a RecommendInfoDTO; any other type throws
                // here, before the dialog is dismissed.
                onInfoLoaded((RecommendInfoDTO) o);
            }

            public void onInfoLoaded(RecommendInfoDTO o) {
                RecommendWaitActivity.this.dismissProgressDialog();
                RecommendWaitActivity.this.bindRecommendInfo(o);
            }

            @Override
            public void failed(String errorCode, String reason) {
                // The adapter's own failure handling runs first, then the dialog is dismissed.
                super.failed(errorCode, reason);
                RecommendWaitActivity.this.dismissProgressDialog();
            }
        });
    }

    private void bindRecommendInfo(RecommendInfoDTO dto) {
        // Shows massAppointmentDate, the time the user asked for.
        mTvTime.setText(dto.massAppointmentDate);
        // With a null or empty voiceUrl the voice view keeps its layout visibility and gets no
        // data; only a non-empty URL shows it and passes the length and URL.
        if (!TextUtils.isEmpty(dto.voiceUrl)) {
            mVoiceInfo.setVisibility(View.VISIBLE);
            mVoiceInfo.setData(dto.voiceLength,dto.voiceUrl);
        }
        // Type 1 hides the doctor row; any other type shows it with the requested doctor's name,
        // even if that name is null.
        if (dto.recommendType == 1) {
            mLayoutDoctor.setVisibility(View.GONE);
        } else {
            mLayoutDoctor.setVisibility(View.VISIBLE);
            mTvDoctor.setText(dto.requireDoctor);
        }
        mTvIllnessDetail.setText(dto.illnessDetail);
        // Statuses 3 and 4 both count as refused: they get the apology tip, price_color background
        // and un-recommend icon. Any other value, for example 1, keeps the waiting tip on
        // colorAccent and the layout's default icon.
        if (dto.recommendStatus != 3 && dto.recommendStatus!= 4) {
            mTvTips.setText("医生正在为您安排推荐，请耐心等待...");
            mLayoutTips.setBackgroundColor(getResources().getColor(com.mingle.headsUp.R.color.colorAccent));
        } else {
                mTvTips.setText("抱歉，医生无法为您推荐医生！");
                mLayoutTips.setBackgroundColor(getResources().getColor(R.color.price_color));
                mIvStatus.setImageResource(com.mingle.headsUp.R.drawable.ic_un_recommend);
        }
    }

    @OnClick(R.id.txtTitleRight)
    void onRightClick(View view) {
        // Opens the customer-service chat with this activity's context.
        ChatForSecActivity.startChat(context);
    }

    /**
     * Builds the Intent that launches this screen carrying the id; the Intent is taken from the
     * helper before clear is called on it.
     */
    public static Intent createIntent(Context context, String recommendId) {
        IntentClass intentClass = newIntentClass(context, recommendId);
        Intent intent = intentClass.getIntent();
        intentClass.clear();
        return intent;
    }

    /**
     * Stores the id in a new IntentClass and binds it to this activity class.
     */
    private static IntentClass newIntentClass(Context context, String recommendId) {
        IntentClass intentClass = new IntentClass()
                .addString(recommendId);
        intentClass.bindIntent(context, RecommendWaitActivity.class);
        return intentClass;
    }
}
