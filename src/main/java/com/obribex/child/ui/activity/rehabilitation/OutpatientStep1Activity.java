/*
 * Shows one outpatient appointment. The session id, status, sub-status and optional tip text
 * arrive through the intent, a details request fills in doctor, time and place, and the status
 * pair decides which sections, tips and buttons are visible. initExtraIntentData reads the extras
 * and attaches HealthInfoFragment, initOthers applies the status layout, and the request's success
 * callback runs bindView. Both initOthers and bindView set the report button's visibility, so
 * whichever runs last decides it. A push message on the listener registered with 16 forces the
 * status to 3 and reapplies the layout, and an event filtered as SWEEP_CODE_SUCCESS_ACTIVITY opens
 * this screen again for the received session id.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.outpatient.OutpatientInfoForUserVO;
import com.obribex.child.ui.fragment.HealthInfoFragment;
import com.obribex.children.ui.asthma.AsthmaTendencyActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.children.ui.user.health.PerfectReserveInformationActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.BtnBack;

import java.util.Calendar;

import thunder.annotations.RpcService;

public class OutpatientStep1Activity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener {

    @RpcService
    public HomeApi api;

    /**
     * Assigned by the Thunder binder's bind and set back to null by its unbind.
     */
    @RpcService
    OutpatientApi outpatientApi;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.layout_user_immunity)
    LinearLayout layoutUserImmunity;
    @BindView(R.id.layout_immunity)
    LinearLayout layoutImmunity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_medical_history)
    TextView tvMedicalHistory;
    @BindView(R.id.layout_asthma_info)
    LinearLayout layoutAsthmaInfo;
    @BindView(R.id.layout_asthma)
    LinearLayout layoutAsthma;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.layout_rq)
    LinearLayout layoutRq;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.layout_end)
    LinearLayout layoutEnd;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.call_desc)
    TextView tips;
    @BindView(R.id.btn_medical_report)
    TextView btn_medical_report;
    /**
     * Created in initExtraIntentData and null until then, which is why onReceiveMsg checks it
     * before calling refresh.
     */
    HealthInfoFragment fragment;
    /**
     * Read from the intent's first string slot; an empty id keeps the report button hidden and
     * makes the back button simply finish.
     */
    private String sessionId;

    /**
     * Optional text from the second string slot; it is shown in the tip line only for status 2 and
     * only when it is not null.
     */
    private String tipText;
    /**
     * The code branches on -1, 2 and 3, and onReceiveMsg overwrites this with 3.
     */
    private int sessionStatus = -1;
    /**
     * Read together with sessionStatus; values 1 to 4 change which of the end, QR and see views
     * show.
     */
    private int sessionSubStatus = -1;

    /**
     * Copied from the details response so the report button set up in initOthers can pass them;
     * they are read at click time and stay null until the request succeeds.
     */
    public String mHospital = null;
    public String mTime = null;
    public String mDepartment = null;
    public String mDoctorName = null;
    /**
     * Set when the date or address is missing; it is only ever set to true, so once set it stays
     * set for this activity.
     */
    private boolean needShowNotifyText = false;



    /**
     * ButterKnife.bind has to run before loadData because the success callback writes into the
     * bound views; the RingSubscriber registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outpatient_step1);
        ButterKnife.bind(this);
        RingSubscriber.register(this);
        initSteps();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume but removed only in onDestroy, so the listener stays active
        // while the activity is paused or stopped.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 16);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 16);
    }

    /**
     * The progress dialog is hidden on both success and failure; a null response hides it without
     * touching the views.
     */
    private void loadData() {
        showProgressDialog();
        outpatientApi.getMedicalInformation(sessionId, new RpcServiceMassCallbackAdapter<OutpatientInfoForUserVO>(context) {
            @Override
            public void success(OutpatientInfoForUserVO forUserVO) {
                hiddenProgressDialog();
                if (forUserVO != null) {
                    mDepartment = forUserVO.deptname;
                    mDoctorName = forUserVO.doctorName;
                    mHospital = forUserVO.hospitalName;
                    mTime = forUserVO.appointmentDate;
                    bindView(forUserVO);
                }
            }

            @Override
            public void onFailed(String errCode, String msg) {
                super.onFailed(errCode, msg);
                hiddenProgressDialog();
            }
        });
    }

    private void bindView(final OutpatientInfoForUserVO userInfo) {
        tvDoctor.setText(userInfo.doctorName + userInfo.clinicLevel);
        tvSite.setText(userInfo.appointmentAddress);
        tvTime.setText(userInfo.appointmentDate);
        // A missing date or address shows the pending placeholder instead and raises
        // needShowNotifyText for the tip line below.
        if (TextUtils.isEmpty(userInfo.appointmentDate)) {
            needShowNotifyText = true;
            tvTime.setText("待定");
        } else {
            Calendar c = Calendar.getInstance();
            // The date string is parsed by DateUtil.getDate1 and rewritten as year, month and day
            // with 24-hour time, zero-padded by MM, dd and HH; the week field is appended with no
            // separator.
            c.setTime(DateUtil.getDate1(userInfo.appointmentDate));
            tvTime.setText(DateUtil.dateToString(c.getTime(), "yyyy年MM月dd日 HH:mm") + userInfo.week);
        }
        if (TextUtils.isEmpty(userInfo.appointmentAddress)) {
            needShowNotifyText = true;
            tvSite.setText("待定");
        } else {
            tvSite.setText(userInfo.appointmentAddress);
        }
        // Shows the tip line when a value is pending or the order has ended, and hides it otherwise.
        tips.setVisibility(needShowNotifyText || sessionStatus == 3 ? View.VISIBLE : View.GONE);

        // The report button needs a non-empty session id, status -1 or 2, and a known date. For
        // example, status 2 with a date shows it, while status 3 or an empty date hides it. Its
        // click passes this response's values rather than the cached fields.
        if (TextUtils.isEmpty(sessionId) == false && (sessionStatus == -1 || sessionStatus == 2) && TextUtils.isEmpty(userInfo.appointmentDate) == false) {
            btn_medical_report.setVisibility(View.VISIBLE);
            btn_medical_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PerfectReserveInformationActivity.launchWithReservation(context,sessionId,userInfo.appointmentDate, userInfo.hospitalName, userInfo.doctorName, userInfo.deptname);
                }
            });
        } else {
            btn_medical_report.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the slots in the order createIntentClass fills them. The fragment is built from the
     * status as it arrived, so later changes made by onReceiveMsg reach it only through refresh.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();

        sessionStatus = mIntentClass.getInteger();
        sessionSubStatus = mIntentClass.getInteger0();
        sessionId = mIntentClass.getString();
        tipText = mIntentClass.getString1();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = HealthInfoFragment.newInstance(sessionStatus,sessionId,sessionSubStatus);
        transaction.replace(R.id.content_layout, fragment);
        transaction.commit();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("优质就医");
        txtTitleRight.setText("客服");
    }

    /**
     * Depends on the fields set in initExtraIntentData. The report button here needs status 2 and
     * sub-status 2, a narrower rule than in bindView, and its click reads the cached response
     * fields.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        if (TextUtils.isEmpty(sessionId) == false && sessionSubStatus == 2 && sessionStatus == 2) {
            btn_medical_report.setVisibility(View.VISIBLE);
            btn_medical_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PerfectReserveInformationActivity.launchWithReservation(context,sessionId,mTime, mHospital, mDoctorName,mDepartment);
                }
            });
        } else {
            btn_medical_report.setVisibility(View.GONE);
        }

        // For status 2, sub-status 1 hides the end section, 2 leaves the layout as inflated, and 3
        // hides the end and QR sections and shows the see link.
        if (sessionStatus == 2) {
            if (tipText != null) {
                tips.setText(tipText);
            }
            if (sessionSubStatus == 1) {

                layoutEnd.setVisibility(View.GONE);
            } else if (sessionSubStatus==2){

            }else if (sessionSubStatus == 3) {

                layoutEnd.setVisibility(View.GONE);
                layoutRq.setVisibility(View.GONE);
                tvSee.setVisibility(View.VISIBLE);
            }
        } else if (sessionStatus == 3) {//订单结束
            // Both ended cases hide the QR and end sections. A refund at sub-status 3 also hides
            // the see link; a normal end hides it for 2, shows it for 4 and leaves it unchanged
            // for any other value.
            ll_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_color_fourlevel_4dp));
            if (sessionSubStatus == 3) { //退款结束
                layoutRq.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
                tvSee.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
                tips.setText("由于特殊原因，无法完成就医，已退款");
            } else { //正常结束
                layoutRq.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
                tips.setText("您的预约就医已结束！");
                tips.setVisibility(View.VISIBLE);
                if (sessionSubStatus == 2) {
                    tvSee.setVisibility(View.GONE);
                }
                if (sessionSubStatus == 4) {
                    tvSee.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick(R.id.tv_see)
    void onSeeClick(View view) {
        HealthInfoActivity.launch(context);
    }

    @OnClick(R.id.txtTitleRight)
    void onRightBtnClick(View view) {
        turnToNextActivity(ChatForSecActivity.class);
    }

    @OnClick(R.id.tv_medical_history)
    void onMedicalHistoryClick(View view) {
        AsthmaTendencyActivity.start(context);
    }

    @OnClick(R.id.btn_back)
    void onBack(View view) {
        // A non-empty session with status -1 goes to the home screen instead of back to the
        // previous one; in every other case the activity just finishes.
        if (TextUtils.isEmpty(sessionId) == false && sessionStatus == -1) {
            goHome();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, and the home screen is started afterwards only for a non-empty session
        // with status -1.
        super.onBackPressed();
        if (TextUtils.isEmpty(sessionId) == false && sessionStatus == -1) {
            goHome();
        }
    }

    private void goHome() {
        Intent mIntent = new Intent(context, Main3Activity.class);
        mIntent.putExtra("INTEGER", 0);
        mIntent.putExtra("onChanged", false);
        startActivity(mIntent);
        MsgUtils.updateMyDoctorFragment(context);
        finish();
    }

    /**
     * Any message is treated as the order ending, whatever its content. Status becomes 3 and
     * initOthers reruns, which also hides the report button because that branch needs status 2.
     */
    @Override
    public void onReceiveMsg(MsgInfo msg) {
        sessionStatus = 3;
        initOthers();
        if (fragment != null) {
            fragment.refresh();
        }
    }


    /**
     * The parameter hides the sessionId field. The (String, Context) overload is used because it
     * returns the IntentClass that ActivityHelper takes.
     */
    @Ring(filter = "SWEEP_CODE_SUCCESS_ACTIVITY")
    protected void startClinicalActivity(String sessionId) {
        ActivityHelper.startActivity(createIntent(sessionId, context));
    }

    /**
     * Passes a null tip, which initOthers skips, so the tip line is not given tip text from the
     * intent.
     */
    public static Intent createIntent(Context context, String sessionId, int sessionStatus, int sessionSubStatus) {
        IntentClass mIntentClass = createIntentClass(context, sessionId, sessionStatus, sessionSubStatus, null);
        Intent intent = mIntentClass.getIntent();
        mIntentClass.clear();
        return intent;
    }
    public static Intent createIntent(Context context, String sessionId, int sessionStatus, int sessionSubStatus, String tipText) {
        IntentClass mIntentClass = createIntentClass(context, sessionId, sessionStatus, sessionSubStatus, tipText);
        Intent intent = mIntentClass.getIntent();
        mIntentClass.clear();
        return intent;
    }

    /**
     * Stores only the session id; no status slots are filled, so initExtraIntentData gets whatever
     * getInteger and getInteger0 return when nothing was added.
     */
    public static Intent createIntent(Context context, String sessionId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(sessionId);
        mIntentClass.bindIntent(context, OutpatientStep1Activity.class);
        Intent intent = mIntentClass.getIntent();
        mIntentClass.clear();
        return intent;
    }

    /**
     * Unlike the other variants it returns the builder without calling clear; only the swapped
     * parameter order tells it apart from createIntent(Context, String).
     */
    public static IntentClass createIntent(String sessionId, Context context) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(sessionId);
        mIntentClass.bindIntent(context, OutpatientStep1Activity.class);
        return mIntentClass;
    }
    /**
     * The add order fixes the slots that initExtraIntentData reads: string for the id, integer and
     * integer0 for status and sub-status, and string1 for the tip.
     */
    private static IntentClass createIntentClass(Context context, String sessionId, int sessionStatus, int sessionSubStatus, String tipText) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(sessionId);
        mIntentClass.addInteger(sessionStatus);
        mIntentClass.addInteger0(sessionSubStatus);
        mIntentClass.addString1(tipText);
        mIntentClass.bindIntent(context, OutpatientStep1Activity.class);
        return mIntentClass;
    }

}
