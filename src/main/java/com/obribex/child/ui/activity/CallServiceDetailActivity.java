/*
 * Shows the detail of one phone consultation. It reads a doctor id and a back-home flag from the
 * launching intent, sets up the top bar, then asks CallServiceApi for the patient's consultation
 * detail and fills the patient, doctor, duration, purpose, progress, status banner and image list
 * from the reply. The static startActivity methods pack the id and the flag that
 * initExtraIntentData unpacks. Leaving by the header back icon or by the hardware back key both go
 * through finishBack, which may reopen the home screen before finishing.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.PatientImageAdapter;
import com.obribex.child.ui.widget.HorizontorProgressView;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.CallServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.response.CallServiceDetail;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.StringUtil;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 电话咨询详情界面
 *
 */
public class CallServiceDetailActivity extends EBBaseActivity{
    @RpcService
    CallServiceApi mCallApi;
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.doctor_name_tv)
    TextView doctorNameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.horizontal_progress)
    HorizontorProgressView horizontal_progress;
    @BindView(R.id.answer_detail)
    TextView answer_detail;

    @BindView(R.id.call_service_recycleview_image)
    RecyclerView mRecycleviewImage;

    //图片
    @BindView(R.id.ll_image_list)
    LinearLayout mLlImageList;

    private String mDoctorId;

    /**
     * When true, leaving this screen opens Main3Activity first instead of only finishing; it stays
     * false unless the launcher passed true.
     */
    private boolean mBackHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_service_detail_layout);

        // Views are bound before initSteps so that any setup hook touching the header and content
        // views finds the fields set.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();

        // Read in the same order that startActivity added them: the string first, then the
        // boolean.
        mDoctorId = mIntentClass.getString();
        mBackHome = mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

        headerCenterTv.setText("电话咨询");

        headerRightTv.setText("客服");
        headerRightTv.setVisibility(View.VISIBLE);
        headerRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right header text becomes a visible button that opens the chat screen
                // through ChatForSecActivity.
                ChatForSecActivity.startChat(context);
            }
        });

        headerLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBack();
            }
        });
    }

    /**
     * When mBackHome is set, this opens Main3Activity with extras INTEGER 0 and onChanged false
     * and calls MsgUtils.updateMyDoctorFragment. The activity finishes in both cases.
     */
    private void finishBack() {
        if (mBackHome) {
            Intent intent = new Intent(context, Main3Activity.class);
            intent.putExtra("INTEGER", 0);
            intent.putExtra("onChanged", false);
            startActivity(intent);

            MsgUtils.updateMyDoctorFragment(context);
        }

        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {//按下的如果是BACK
        // Back is consumed here so that it takes the same path as the header back icon; all other
        // keys go to the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK))
        {
            finishBack();
                return true;
        }else {
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        loadConsultDetail(mDoctorId);
    }

    private void loadConsultDetail(String doctorId) {
        // The reply arrives in success; a null result leaves every view unchanged.
        mCallApi.getCallServiceDetailForPatient(doctorId, new RpcServiceCallbackAdapter<CallServiceDetail>(context){
            @Override
            public void success(CallServiceDetail result) {
                if(result!=null) {
                    StringBuilder sptBuilder = new StringBuilder();
                    // The name line is the real name, then the sex only when non-empty, then the
                    // age with 岁 only when it is zero or more, each followed by a space.
                    sptBuilder.append(result.userRealName + " ");
                    if (!TextUtils.isEmpty(result.sex)) {
                        sptBuilder.append(result.sex + " ");
                    }
                    if (result.age >= 0) {
                        sptBuilder.append(result.age + "岁");
                    }
                    setTextViewText(nameTv, sptBuilder.toString());

                    setTextViewText(phoneTv, result.userMobile);

                    sptBuilder = new StringBuilder();
                    // The doctor line is the doctor's name followed by the hospital and the
                    // department, each added only when non-empty.
                    sptBuilder.append(result.doctorRealName + " ");
                    if (!TextUtils.isEmpty(result.hospitalName)) {
                        sptBuilder.append(result.hospitalName + " ");
                    }
                    if (!TextUtils.isEmpty(result.deptname)) {
                        sptBuilder.append(result.deptname + " ");
                    }
                    setTextViewText(doctorNameTv, sptBuilder.toString());

                    // Maps formStatus to the progress divider: 2 or less gives 1, 3 gives 2, 4
                    // gives 3, and anything above 4, such as 5 or 6, is capped at 4.
                    if (result.formStatus > 2) {
                        horizontal_progress.setDividerPoint(result.formStatus <= 4 ? result.formStatus - 1: 4);
                    } else {
                        horizontal_progress.setDividerPoint(1);
                    }
                    setTextViewText(timeTv, StringUtil.format("%d分钟", result.durationMinute));
                    setTextViewText(answer_detail, result.consultPurpose);

                    // Sets the status banner text and colour; a status outside 2 to 6 leaves
                    // serviceTv as it was.
                    switch (result.formStatus) {
                        case 2: //等待医生确认时间
                            serviceTv.setText("等待医生确认时间，请稍候...");
                            serviceTv.setBackgroundResource(R.color.app_main_color);
                            break;
                        case 3: //等待医生给患者打电话
                            // With a remaining time, the banner counts down in minutes on the main
                            // colour; without one, it warns in the warning colour that the call is
                            // imminent.
                            if (result.remainMinute != null) {
                                serviceTv.setText(StringUtil.format("医生将会在%d分钟后给您打电话\n请稍候...", result.remainMinute));
                                serviceTv.setBackgroundResource(R.color.app_main_color);
                            } else {
                                serviceTv.setText("医生即将给您打电话\n请保持通话畅通。");
                                serviceTv.setBackgroundResource(R.color.warning_color);
                            }
                            break;
                        case 4: //咨询完成
                            serviceTv.setText("您的问题解决了吗？如果没有\n请联系客服");
                            serviceTv.setBackgroundResource(R.color.app_main_color);
                            break;
                        case 5:
                            serviceTv.setText("电话咨询已结束");
                            serviceTv.setBackgroundResource(R.color.st_black_iii_color);
                            break;
                        case 6:
                            serviceTv.setText("电话咨询已撤单");
                            serviceTv.setBackgroundResource(R.color.st_black_iii_color);
                            break;
                    }

                    // A null or empty media list hides the image section; otherwise the list is
                    // shown in a horizontal RecyclerView.
                    if (result.mediaList != null && result.mediaList.size() > 0) {
                        mLlImageList.setVisibility(View.VISIBLE);
                        setImageList(result.mediaList);
                    } else {
                        mLlImageList.setVisibility(View.GONE);
                    }

                }
            }
        });
    }


    public void setImageList(List<MediaVO> mediaVOList) {
        // A new layout manager and adapter are set on each call, replacing any earlier list.
        mRecycleviewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        PatientImageAdapter imageAdapter = new PatientImageAdapter(this, mediaVOList);
        mRecycleviewImage.setAdapter(imageAdapter);
    }

    public static void startActivity(Context context, String doctorId) {
        startActivity(context, doctorId, false);
    }

    /**
     * backHome decides whether leaving the detail screen returns to Main3Activity; the
     * two-argument form passes false.
     */
    public static void startActivity(Context context, String doctorId, boolean backHome) {
        IntentClass ic = new IntentClass();
        ic.addString(doctorId);
        ic.addBoolean(backHome);
        ic.bindIntent(context, CallServiceDetailActivity.class);

        ActivityHelper.startActivity(ic);
    }
}
