/*
 * Shows the outcome of a doctor recommendation, fetched by recommend id: the recommended doctor,
 * appointment time, address and a note. onCreate inflates the layout, binds the views, then runs
 * the base activity's initSteps; the overrides here read the id from the launch intent, set the
 * title bar and start the load. The load shows a progress dialog and calls the recommend API; on
 * success it dismisses the dialog and fills the views, and a status of 4 also switches the screen
 * to a cancelled look. Callers build the launch intent with createIntent.
 */
package com.obribex.children.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.obribex.mass.R;

import thunder.annotations.RpcService;

public class RecommendSuccessActivity extends EBBaseActivity {
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(com.mingle.headsUp.R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton mTxtTitleRight;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(com.mingle.headsUp.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.layout_tips)
    LinearLayout mLayoutTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    /**
     * Read in initExtraIntentData and sent as the key of the info request.
     */
    private String recommendId;
    /**
     * Assigned by RecommendSuccessActivity_Thunder.bind and cleared by its unbind; null outside
     * that window.
     */
    @RpcService
    RecommendApi recommendApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_success);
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
        // The right-hand button is the customer-service entry; its click opens the chat in
        // onRightClick.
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
                RecommendSuccessActivity.this.dismissProgressDialog();
                RecommendSuccessActivity.this.bindRecommendInfo(o);
            }

            @Override
            public void failed(String errorCode, String reason) {
                // The adapter's own failure handling runs first, then the dialog is dismissed.
                super.failed(errorCode, reason);
                RecommendSuccessActivity.this.dismissProgressDialog();
            }
        });
    }

    private void bindRecommendInfo(RecommendInfoDTO dto) {
        // Status 4 greys the four detail texts, swaps the status icon and tip background and hides
        // the second tip; any other status keeps the layout's default look.
        if (dto.recommendStatus == 4) {
            mLayoutTips.setBackgroundResource(com.mingle.headsUp.R.color.warning_color);
            mTvTips.setText("抱歉，由于特殊原因，本次就医服务已取消");
            mIvStatus.setImageResource(com.mingle.headsUp.R.drawable.ic_un_recommend);
            int color=getResources().getColor(com.mingle.headsUp.R.color.textDisableOnly);
            mTvDoctor.setTextColor(color);
            mTvTime.setTextColor(color);
            mTvAddress.setTextColor(color);
            mTvBack.setTextColor(color);
            mTvTips2.setVisibility(View.GONE);
        }
        // Filled for every status, so a cancelled recommendation (status 4) still shows its
        // doctor, time, address and note, just in the disabled color.
        mTvDoctor.setText(dto.recommendDoctorName);
        mTvTime.setText(dto.doctorAppointmentDate);
        mTvAddress.setText(dto.appointmentAddress);
        mTvBack.setText(dto.backup);
    }

    @OnClick(R.id.txtTitleRight)
    void onRightClick(View view) {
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
        intentClass.bindIntent(context, RecommendSuccessActivity.class);
        return intentClass;
    }
}
