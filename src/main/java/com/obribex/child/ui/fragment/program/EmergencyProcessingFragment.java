/*
 * Shows an emergency-handling plan with four parts: a list of drugs for before symptoms, a list
 * for during an attack, a prompt naming a PEF range, and optional advice text. The five values go
 * from newInstance through the argument Bundle into fields in onCreate. onCreateView then binds
 * the views and fills them from those fields. Tapping the question view opens a full-screen popup
 * naming the doctor, which closes on a near-stationary tap and is also dismissed in onDestroyView.
 */
package com.obribex.child.ui.fragment.program;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.common.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link EmergencyProcessingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EmergencyProcessingFragment extends EBBaseFragment {
    /**
     * Bundle keys for the five arguments; newInstance and onCreate must use the same key for each
     * value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    @BindView(R.id.attack_before_recyclerView)
    RecyclerView attackBeforeRecyclerView;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.attack_recyclerView)
    RecyclerView attackRecyclerView;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    private List<AbnormalDrug> beforeSymptomMedicines;
    private List<AbnormalDrug> symptomMedicines;
    private int pefUpperThreshold;
    private int pefLowerThreshold;
    private String emergencyHandlingAdvice;
    public EmergencyProcessingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param beforeSymptomMedicines
     * @param symptomMedicines
     * @param pefUpperThreshold
     * @param pefLowerThreshold
     * @param emergencyHandlingAdvice
     * @return A new instance of fragment EmergencyProcessingFragment.
     */
    public static EmergencyProcessingFragment newInstance(List<AbnormalDrug> beforeSymptomMedicines, List<AbnormalDrug> symptomMedicines, int pefUpperThreshold, int pefLowerThreshold, String emergencyHandlingAdvice) {
        // Each list is cast to Serializable, so callers must pass a list class that implements it,
        // such as ArrayList, or the cast throws ClassCastException; the upper threshold goes under
        // param3 and the lower under param4.
        EmergencyProcessingFragment fragment = new EmergencyProcessingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) beforeSymptomMedicines);
        args.putSerializable(ARG_PARAM2, (Serializable) symptomMedicines);
        args.putInt(ARG_PARAM3, pefUpperThreshold);
        args.putInt(ARG_PARAM4, pefLowerThreshold);
        args.putString(ARG_PARAM5, emergencyHandlingAdvice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the lists stay null, the thresholds stay 0 and the advice stays null,
        // so both drug lists are hidden and the prompt shows the range as 0-0.
        if (getArguments() != null) {
            beforeSymptomMedicines = (List<AbnormalDrug>) getArguments().getSerializable(ARG_PARAM1);
            symptomMedicines = (List<AbnormalDrug>) getArguments().getSerializable(ARG_PARAM2);
            pefUpperThreshold = getArguments().getInt(ARG_PARAM3);
            pefLowerThreshold = getArguments().getInt(ARG_PARAM4);
            emergencyHandlingAdvice = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emergency_processing, container, false);
        // Binding must come before initView, which reads the bound views; the Unbinder is kept in
        // the inherited bind field.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initBeforeSymptomMedicines();
        initSymptomMedicines();
        // Advice is shown only when non-empty; otherwise tvAdvice keeps whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(emergencyHandlingAdvice)) {
            tvAdvice.setVisibility(View.VISIBLE);
            tvAdvice.setText(emergencyHandlingAdvice);
        }
    }


    private void initBeforeSymptomMedicines() {
        // A null or empty list hides the whole RecyclerView with GONE instead of showing an empty
        // list; otherwise the list is wrapped in a single OtherDrugsItemViewItem handed to the
        // adapter.
        if (beforeSymptomMedicines != null && !beforeSymptomMedicines.isEmpty()) {
            attackBeforeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
            attackBeforeRecyclerView.setAdapter(adapter);
            adapter.dealData(new OtherDrugsItemViewItem(beforeSymptomMedicines));
        } else {
            attackBeforeRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initSymptomMedicines() {
        // The prompt is set whatever the lists hold and inserts the range lower first: a lower
        // threshold of 150 and an upper of 300 give 150-300.
        tips.setText("有咳嗽，流涕，胸闷或呼吸困难的问题，或者在夜间因为哮喘憋醒，或者不能完全进行日常行为，会遇到困难，或PEF在" + pefLowerThreshold + "-" + pefUpperThreshold + "之间，立即使用以下药物:");
        if (symptomMedicines != null && !symptomMedicines.isEmpty()) {
            EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
            attackRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            attackRecyclerView.setAdapter(adapter);
            adapter.dealData(new OtherDrugsItemViewItem(symptomMedicines));
        } else {
            attackRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Y positions of the last touch down and up on the popup, shared across calls of its touch
     * listener.
     */
    int startY = 0;
    int endY = 0;
    /**
     * Latest popup opened by onQuestionClick, kept so onDestroyView can close it; each click
     * replaces it with a new one.
     */
    private PopupWindow popupWindow;

    @OnClick(R.id.tv_question)
    void onQuestionClick(View view) {
        // The popup layout is inflated without a parent, and its doctor line is filled from the
        // static doctorName held by IndexConsultAdapter.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_emergency_processing_question, null);
        ((TextView) ViewHolder.get(popupView, R.id.tv_doctor)).setText(String.format("%s医生将会为您提供:", IndexConsultAdapter.doctorName));


        // MATCH_PARENT in both directions makes the popup cover the whole window.
        final PopupWindow popupWindowEmergency = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow = popupWindowEmergency;
        popupWindowEmergency.setOutsideTouchable(true);
        popupWindowEmergency.setFocusable(true);
        //点击弹窗以外关闭弹窗

        popupWindowEmergency.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowEmergency.setBackgroundDrawable(new BitmapDrawable(getResources()));//设置PopupWindow背景为透明色.

        if (!popupWindowEmergency.isShowing()) {
            // The activity's content root serves only as the anchor for showAtLocation, which pins
            // the popup to the bottom with no offset.
            final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            //咨询弹窗效果
            popupWindowEmergency.setAnimationStyle(R.style.AnimationPreview);
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch whose up point lies less than 40 pixels vertically from its down
                    // point counts as a tap and closes the popup: down at 100 and up at 130 closes
                    // it, down at 100 and up at 200 does not. Returning false leaves the event
                    // unconsumed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startY = (int) event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        endY = (int) event.getY();
                        if (Math.abs(startY - endY) < 40) {
                            popupWindowEmergency.dismiss();

                        }

                        return false;
                    }
                    return false;
                }
            });

            popupWindowEmergency.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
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
        // A popup still on screen is closed before the view goes, and the reference is dropped so
        // no popup is held after the view is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroyView();
    }
}
