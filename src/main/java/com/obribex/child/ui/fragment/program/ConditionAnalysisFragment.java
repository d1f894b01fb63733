/*
 * Shows one outpatient assessment: the current control state and treatment level, an optional card
 * with the next visit and its goals, optional advice, and a full-screen help popup opened from the
 * treatment level text. Six strings enter through newInstance as fragment arguments. onCreate
 * reads them back into fields, and initView writes them into the views bound in onCreateView. The
 * popup and the touch positions it compares are kept in fields, so onDestroyView can dismiss a
 * popup that is still showing.
 */
package com.obribex.child.ui.fragment.program;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.commons.util.Utils;

public class ConditionAnalysisFragment extends EBBaseFragment {
    @BindView(R.id.control_tv)
    TextView controlTv;
    @BindView(R.id.treatment_level_tv)
    TextView treatmentLevelTv;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_goal_control)
    TextView tvGoalControl;
    @BindView(R.id.tv_goal_treatment_level)
    TextView tvGoalTreatmentLevel;
    @BindView(R.id.card_goal)
    CardView cardGoal;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    /**
     * Argument keys; each must match between newInstance, which writes the value, and onCreate,
     * which reads it.
     */
    private static final String ARG_PARAM1 = "assessmentControlInfo";
    private static final String ARG_PARAM2 = "diagnosisLevel";
    private static final String ARG_PARAM3 = "nextOutpatientTime";
    private static final String ARG_PARAM4 = "nextStageControlLevel";
    private static final String ARG_PARAM5 = "nextStageDiagnosisLevel";
    private static final String ARG_PARAM6 = "sicknessAnalysisAdvice";
    private String assessmentControlInfo;
    private String diagnosisLevel;
    private String nextOutpatientTime;
    private String nextStageControlLevel;
    private String nextStageDiagnosisLevel;
    private String sicknessAnalysisAdvice;
    /**
     * Holds only the most recently opened help popup, because each tap replaces it.
     */
    PopupWindow popupWindow;
    /**
     * Y positions of the last ACTION_DOWN and ACTION_UP on the popup, compared to tell a tap from
     * a scroll.
     */
    int startY = 0;
    int endY = 0;

    /**
     * Values travel in the arguments Bundle, so the platform can restore them when it recreates
     * the fragment; any of them may be null.
     */
    public static Fragment newInstance(String mAssessmentControlInfo, String mDiagnosisLevel, String mNextOutpatientTime, String mNextStageControlLevel, String mNextStageDiagnosisLevel, String mSicknessAnalysisAdvice) {
        ConditionAnalysisFragment fragment = new ConditionAnalysisFragment();

        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, mAssessmentControlInfo);
        args.putString(ARG_PARAM2, mDiagnosisLevel);
        args.putString(ARG_PARAM3, mNextOutpatientTime);
        args.putString(ARG_PARAM4, mNextStageControlLevel);
        args.putString(ARG_PARAM5, mNextStageDiagnosisLevel);
        args.putString(ARG_PARAM6, mSicknessAnalysisAdvice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and initView treats that as empty text.
        if (getArguments() != null) {
            assessmentControlInfo = getArguments().getString(ARG_PARAM1);
            diagnosisLevel = getArguments().getString(ARG_PARAM2);
            nextOutpatientTime = getArguments().getString(ARG_PARAM3);
            nextStageControlLevel = getArguments().getString(ARG_PARAM4);
            nextStageDiagnosisLevel = getArguments().getString(ARG_PARAM5);
            sicknessAnalysisAdvice = getArguments().getString(ARG_PARAM6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_condition_analysis, container, false);
        // Binding must come before initView, which writes into the bound views; the returned
        // Unbinder goes into the inherited bind field.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // For diagnosisLevel "2" the text becomes "治疗级别:2级"; for null or "" only the "治疗级别:" label
        // remains.
        treatmentLevelTv.setText("治疗级别:" + (TextUtils.isEmpty(diagnosisLevel) ? "" : diagnosisLevel + "级"));
        // The tip's colour and both texts come from the same assessmentControlInfo value.
        tvTips.setTextColor(OutpatientDetailResponse.getControlColor(context, assessmentControlInfo));
        controlTv.setText(Utils.getControlStr(assessmentControlInfo));
        tvTips.setText(Utils.getControlTips(assessmentControlInfo));
        // An empty next visit time hides the whole goal card, including the goal control and the
        // goal treatment level.
        if (!TextUtils.isEmpty(nextOutpatientTime)) {
            //这个字段为空表示不需要复查
            cardGoal.setVisibility(View.VISIBLE);
            tvAppointmentTime.setText(nextOutpatientTime);//复查时间
            tvGoalControl.setText(Utils.getControlStr(nextStageControlLevel));//控制目标
            tvGoalTreatmentLevel.setText("治疗级别:" + (TextUtils.isEmpty(nextStageDiagnosisLevel) ? "" : nextStageDiagnosisLevel + "级"));
        } else {
            cardGoal.setVisibility(View.GONE);
        }
        // Advice is only made visible when it is present; otherwise tvAdvice keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(sicknessAnalysisAdvice)) {
            tvAdvice.setVisibility(View.VISIBLE);
            tvAdvice.setText(sicknessAnalysisAdvice);
        }
    }

    @OnClick(R.id.treatment_level_tv)
    void OnQuestionViewClick(View mView) {
        // Each tap inflates a new full-screen popup and overwrites popupWindow.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_outpatien_report_question, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 控制点击空白位置时候的消失
        popupWindow.setOutsideTouchable(true);
        // 聚焦
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);
        // This second call replaces the transparent ColorDrawable, so the BitmapDrawable is the
        // background in effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        if (popupWindow.isShowing()) {
            return;
        }
        View rootview = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        popupWindow.setAnimationStyle(R.style.AnimationPreview);// 动画
        // Setting a click listener, even an empty one, makes popupView clickable, so it consumes
        // ACTION_DOWN and goes on to receive the ACTION_UP that the touch listener needs.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按住时y轴坐标
                    startY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    endY = (int) event.getY();//抬起时y轴坐标
                    // The popup is dismissed only when the finger moved less than 40 pixels
                    // vertically: down at 300 and up at 320 gives 20 and closes it, while up at
                    // 400 gives 100 and leaves it open for scrolling.
                    if (Math.abs(startY - endY) < 40) {//判断点击事件的依据，防止上下滚动的时候也消失
                        popupWindow.dismiss();
                    }
                }
                // Returning false lets the view's own touch handling run after this listener.
                return false;
            }
        });
        // 设置好参数之后再show
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the popup, which is shown over the activity's content view, from
        // staying on screen after this fragment's view is destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();

    }
}
