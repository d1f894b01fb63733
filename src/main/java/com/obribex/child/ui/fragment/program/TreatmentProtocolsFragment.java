/*
 * Shows a treatment plan made of three medication lists, a PEF threshold and an optional advice
 * text, plus a help popup. newInstance packs these values into the arguments Bundle, and onCreate
 * reads them back into fields. onCreateView then binds the views and calls initView, which fills
 * each RecyclerView from those fields. Each list gets its own adapter and falls back to a single
 * "no medication needed" row when its data is null or empty. The question button opens a
 * full-screen popup that a tap closes.
 */
package com.obribex.child.ui.fragment.program;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.child.ui.entity.RehabilitationProgram.MedicationAdjustment;
import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.DailyUseItemViewItem;
import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class TreatmentProtocolsFragment extends EBBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    //建议
    private static final String ARG_PARAM5 = "param5";
    /**
     * Daily medication rows; when this is null or empty the fallback row is shown and the tips
     * view is hidden.
     */
    private List<MedicationAdjustment> medicineAdjustments;
    private List<AbnormalDrug> beforeMuchExerciseMedicines;
    private List<AbnormalDrug> getColdMedicines;
    /**
     * PEF value in L/min that is inserted into the daily-medication tip; it stays 0 when no
     * arguments were set.
     */
    private int mPefUpperThreshold;
    private String treatPlanAdvice;
    	/**
    	 * These are fields rather than locals because the anonymous touch listener in
    	 * onQuestionClick assigns them, and Java inner classes can assign fields but not captured
    	 * locals. They persist between touches, so ACTION_UP always compares against the last
    	 * ACTION_DOWN position.
    	 */
    	int startY = 0;
    int endY = 0;

    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.daily_medicine_recyclerView)
    RecyclerView dailyMedicineRecyclerView;
    @BindView(R.id.strenuous_exercise_recyclerView)
    RecyclerView strenuousExerciseRecyclerView;
    @BindView(R.id.after_cold_recyclerView)
    RecyclerView afterColdRecyclerView;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;

    public TreatmentProtocolsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three lists, the threshold and the advice under ARG_PARAM1 to ARG_PARAM5. Each
     * list is cast to Serializable, so callers must pass a Serializable List such as ArrayList, or
     * the cast throws ClassCastException here.
     */
    public static TreatmentProtocolsFragment newInstance(List<MedicationAdjustment> medicineAdjustments, List<AbnormalDrug> beforeMuchExerciseMedicines, List<AbnormalDrug> getColdMedicines, int mPefUpperThreshold, String treatPlanAdvice) {
        TreatmentProtocolsFragment fragment = new TreatmentProtocolsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) medicineAdjustments);
        args.putSerializable(ARG_PARAM2, (Serializable) beforeMuchExerciseMedicines);
        args.putSerializable(ARG_PARAM3, (Serializable) getColdMedicines);
        args.putInt(ARG_PARAM4, mPefUpperThreshold);
        args.putString(ARG_PARAM5, treatPlanAdvice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments every field keeps its default: the lists and advice are null and
            // the threshold is 0. The init methods treat a null list the same as an empty one.
            medicineAdjustments = (List<MedicationAdjustment>) getArguments().getSerializable(ARG_PARAM1);
            beforeMuchExerciseMedicines = (List<AbnormalDrug>) getArguments().getSerializable(ARG_PARAM2);
            getColdMedicines = (List<AbnormalDrug>) getArguments().getSerializable(ARG_PARAM3);
            mPefUpperThreshold = getArguments().getInt(ARG_PARAM4);
            treatPlanAdvice = getArguments().getString(ARG_PARAM5);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_treatment_protocols, container, false);
        // Binding must come before initView, because the init methods dereference the bound
        // RecyclerViews and TextViews.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initDailyMedicine();
        initBeforeMuchExerciseMedicines();
        initGetColdMedicines();
        // When the advice is null or empty, tvAdvice keeps whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(treatPlanAdvice)) {
            tvAdvice.setVisibility(View.VISIBLE);
            tvAdvice.setText(treatPlanAdvice);
        }
    }

    private void initDailyMedicine() {
        dailyMedicineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        dailyMedicineRecyclerView.setAdapter(adapter);
        // Only this list controls the tips view. The tip states the condition of no daytime or
        // night cough, runny nose, chest tightness or breathing trouble and no difficulty with
        // daily activity, or PEF at or above the threshold. With a threshold of 300 it ends
        // "PEF大于等于300L/min时。"
        if (medicineAdjustments != null && !medicineAdjustments.isEmpty()) {
            adapter.dealData(new DailyUseItemViewItem(medicineAdjustments));
            tips.setVisibility(View.VISIBLE);
            tips.setText("在您白天和晚上都没有咳嗽，流涕，胸闷或呼吸困难的问题，并且日常行为没有困难，或者你的PEF大于等于" + mPefUpperThreshold + "L/min时。");
        } else {
            tips.setVisibility(View.GONE);
            dealNoData(adapter);
        }
    }

    private void initBeforeMuchExerciseMedicines() {
        strenuousExerciseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        strenuousExerciseRecyclerView.setAdapter(adapter);
        if (beforeMuchExerciseMedicines != null && !beforeMuchExerciseMedicines.isEmpty()) {
            // Passes true as a second argument, while the cold list below uses the one-argument
            // constructor; what the flag changes is decided inside OtherDrugsItemViewItem.
            adapter.dealData(new OtherDrugsItemViewItem(beforeMuchExerciseMedicines, true));
        } else {
            dealNoData(adapter);
        }
    }

    private void initGetColdMedicines() {
        afterColdRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        afterColdRecyclerView.setAdapter(adapter);
        if (getColdMedicines != null && !getColdMedicines.isEmpty()) {
            adapter.dealData(new OtherDrugsItemViewItem(getColdMedicines));
        } else {
            dealNoData(adapter);
        }
    }

    /**
     * Fills the adapter with a single row saying no medication is needed at present. bindView
     * casts the item root to TextView, so item_textview's root must be a TextView or binding
     * throws ClassCastException.
     */
    private void dealNoData(EBRecyclerViewAdapter adapter) {
        adapter.dealData(new RecyclerViewItem() {
            @Override
            public int getLayout() {
                return R.layout.item_textview;
            }

            @Override
            public void bindView(Context context, View itemView, Object data, int itemIndex, boolean isSelectedItem, RecyclerView.Adapter viewAdapter) {
                ((TextView) itemView).setText("目前情况无需用药");
            }

            @Override
            public int getItemType() {
                return 0;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.tv_question)
    void onQuestionClick(View view) {
        // A new popup is built on every click. The doctor name comes from the static
        // IndexConsultAdapter.doctorName, and String.format renders a null name as "null".
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_treatment_plan_question, null);
        TextView tvDoctor = ViewHolder.get(contentView, R.id.tv_doctor);
        tvDoctor.setText(String.format("%s医生将会为您提供:", IndexConsultAdapter.doctorName));
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        final PopupWindow popupWindowTreatment = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowTreatment.setOutsideTouchable(true);
        popupWindowTreatment.setFocusable(true);
        popupWindowTreatment.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Drawable drawable = new BitmapDrawable(getResources());
        popupWindowTreatment.setBackgroundDrawable(drawable);
        if (!popupWindowTreatment.isShowing()) {
            // The activity's content view serves only as the anchor for showAtLocation;
            // Gravity.BOTTOM with 0,0 offsets places the popup against the bottom edge.
            View rootview = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindowTreatment.setAnimationStyle(R.style.AnimationPreview);
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // A tap closes the popup but a drag does not. Down at y=100 and up at y=125
                    // gives moveY 25, which is below 40, so the popup is dismissed; up at y=180
                    // gives 80 and the popup stays. Returning false lets the view's own touch
                    // handling still run.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //获取点击的焦点纵坐标
                        startY = (int) event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取抬起的焦点纵坐标
                        endY = (int) event.getY();
                        //计算滑动距离,绝对值
                        int moveY = Math.abs(startY - endY);

                        if (moveY < 40) {
                            popupWindowTreatment.dismiss();
                        }
                    }
                    return false;
                }
            });
            popupWindowTreatment.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
