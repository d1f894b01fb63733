/*
 * Shows a daily management summary: four summary texts, optional advice, and a full-screen help
 * popup opened from the question text. Five strings go through newInstance into the fragment
 * arguments. onCreate copies them into fields, and initView writes the non-empty ones into the
 * views bound in onCreateView. The last opened popup is kept in questionPopup, so onDestroyView
 * can dismiss it and drop the reference.
 */
package com.obribex.child.ui.fragment.program;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DailyManagementFragment extends EBBaseFragment {
    /**
     * Keys shared by newInstance and onCreate; ARG_PARAM5 carries the advice text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    @BindView(R.id.tv_controlSummary)
    TextView tvControlSummary;
    @BindView(R.id.tv_exerciseSummary)
    TextView tvExerciseSummary;
    @BindView(R.id.tv_incentiveSummary)
    TextView tvIncentiveSummary;
    @BindView(R.id.tv_otherRiskFactorSummary)
    TextView tvOtherRiskFactorSummary;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    private String controlSummary;
    private String exerciseSummary;
    private String incentiveSummary;
    private String otherRiskFactorSummary;
    private String dailyManagementAdvice;
    /**
     * Touch positions shared by every popup this fragment opens, written on ACTION_DOWN and
     * ACTION_UP.
     */
    int startY = 0;
    int endY = 0;
    private PopupWindow questionPopup;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DailyManagementFragment.
     */
    public static DailyManagementFragment newInstance(String mControlSummary, String mExerciseSummary, String mIncentiveSummary, String mOtherRiskFactorSummary, String mDailyManagementAdvice) {
        // The platform restores arguments when it recreates the fragment; null values are stored
        // as they are.
        DailyManagementFragment fragment = new DailyManagementFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, mControlSummary);
        args.putString(ARG_PARAM2, mExerciseSummary);
        args.putString(ARG_PARAM3, mIncentiveSummary);
        args.putString(ARG_PARAM4, mOtherRiskFactorSummary);
        args.putString(ARG_PARAM5, mDailyManagementAdvice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields stay null, and initView leaves every view as the layout
        // defines it.
        if (getArguments() != null) {
            controlSummary = getArguments().getString(ARG_PARAM1);
            exerciseSummary = getArguments().getString(ARG_PARAM2);
            incentiveSummary = getArguments().getString(ARG_PARAM3);
            otherRiskFactorSummary = getArguments().getString(ARG_PARAM4);
            dailyManagementAdvice = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_management, container, false);
        // initView needs the bound views, so it must follow the bind call.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // An empty or null summary leaves the view's layout text as it is rather than clearing it.
        if (!TextUtils.isEmpty(controlSummary)) {
            tvControlSummary.setText(controlSummary);
        }
        if (!TextUtils.isEmpty(exerciseSummary)) {
            tvExerciseSummary.setText(exerciseSummary);
        }
        if (!TextUtils.isEmpty(incentiveSummary)) {
            tvIncentiveSummary.setText(incentiveSummary);
        }
        if (!TextUtils.isEmpty(otherRiskFactorSummary)) {
            tvOtherRiskFactorSummary.setText(otherRiskFactorSummary);
        }
        // The advice view is made visible here when advice is present and is never hidden.
        if (!TextUtils.isEmpty(dailyManagementAdvice)) {
            tvAdvice.setVisibility(View.VISIBLE);
            tvAdvice.setText(dailyManagementAdvice);
        }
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
        // Dismissed before the view goes, so the popup does not outlive the content view it was
        // shown over; clearing the field lets the popup be collected.
        if (questionPopup != null && questionPopup.isShowing()) {
            questionPopup.dismiss();
        }
        questionPopup = null;
        super.onDestroyView();

    }


    /**
     * Every tap builds a new full-screen popup; the most recent one is also kept in a field so it
     * can be dismissed when the view is destroyed.
     */
    @OnClick(R.id.tv_question)
    void onQuestionClick(View mView) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_daily_management_question, null);
        PopupWindow popupWindowManagement = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 控制点击空白位置时候的消失
        popupWindowManagement.setOutsideTouchable(true);
        // 聚焦
        popupWindowManagement.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindowManagement.setBackgroundDrawable(cd);
        // The BitmapDrawable replaces the ColorDrawable set just before, so it is the background
        // in effect.
        popupWindowManagement.setBackgroundDrawable(new BitmapDrawable(getResources()));

        if (popupWindowManagement.isShowing()) {
            return;
        }
        View rootview = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        popupWindowManagement.setAnimationStyle(R.style.AnimationPreview);// 动画
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按住时y轴坐标
                    startY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    endY = (int) event.getY();//抬起时y轴坐标
                    // The popup is dismissed when the vertical movement is under 40 pixels: down
                    // at 120 and up at 150 gives 30 and closes it, while up at 260 gives 140 and
                    // keeps it open.
                    if (Math.abs(startY - endY) < 40) {//判断点击事件的依据，防止上下滚动的时候也消失
                        popupWindowManagement.dismiss();
                    }
                }
                // Returning false passes the event on to the view's own handling after this check.
                return false;
            }
        });
        // 设置好参数之后再show
        questionPopup = popupWindowManagement;
        popupWindowManagement.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
}
