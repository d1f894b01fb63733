/*
 * Shows a doctor's report: the sickness analysis, the next outpatient time, the medication
 * adjustments or a single placeholder row, and a DailyManagementFragment embedded as a child in
 * fragment_container. Text values arrive through newInstance and the argument Bundle and are read
 * into fields in onCreate. The child fragment comes only through setDailyManagementFragment, which
 * must run before onCreateView for it to be added.
 */
package com.obribex.child.ui.fragment.program;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.MedicationAdjustment;
import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.DailyUseItemViewItem;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;

import java.io.Serializable;
import java.util.List;

/**
 * 医嘱信息页面
 * Use the {@link MedicalReportFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MedicalReportFragment extends EBBaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.daily_medicine_recyclerView)
    RecyclerView dailyMedicineRecyclerView;
    @BindView(R.id.tv_sicknessAnalysis)
    TextView tvSicknessAnalysis;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    /**
     * Set from outside rather than from arguments, so it is not restored from the Bundle when the
     * fragment is recreated.
     */
    private DailyManagementFragment dailyManagementFragment;
    private String sicknessAnalysis;
    private String nextOutpatientTime;
    private List<MedicationAdjustment> medicineAdjustments;

    public MedicalReportFragment() {
        // Required empty public constructor
    }

    /**
     * 医嘱信息页面
     *
     * @param sicknessAnalysis
     * @param nextOutpatientTime
     * @param medicineAdjustments
     * @return
     */
    public static MedicalReportFragment newInstance(String sicknessAnalysis, String nextOutpatientTime, List<MedicationAdjustment> medicineAdjustments) {
        MedicalReportFragment fragment = new MedicalReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, sicknessAnalysis);
        args.putString(ARG_PARAM2, nextOutpatientTime);
        // The list must be of a class that implements Serializable, such as ArrayList, or this
        // cast throws ClassCastException.
        args.putSerializable(ARG_PARAM3, (Serializable) medicineAdjustments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sicknessAnalysis = getArguments().getString(ARG_PARAM1);
            nextOutpatientTime = getArguments().getString(ARG_PARAM2);
            medicineAdjustments = (List<MedicationAdjustment>) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_medical_report, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        // Called on each view creation; the guard in addDailyManagementFragment keeps this from
        // adding the child twice.
        addDailyManagementFragment();
        return view;
    }

    /**
     * 添加用药自报信息fragment
     */
    private void addDailyManagementFragment() {
        // Nothing is added when no fragment was set or when the container already holds one, such
        // as a child the child fragment manager kept from an earlier view, so repeated view
        // creation leaves a single child.
        if (dailyManagementFragment == null || getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, dailyManagementFragment);
        // commit schedules the transaction, so the child is attached after this method returns
        // rather than before.
        transaction.commit();
    }

    private void initView() {
        // A null analysis shows as empty text, while an empty appointment time leaves
        // tvAppointmentTime with the layout's text.
        tvSicknessAnalysis.setText(sicknessAnalysis);
        if (!TextUtils.isEmpty(nextOutpatientTime)) {
            tvAppointmentTime.setText(nextOutpatientTime);
        }
        initDailyMedicine();
    }

    private void initDailyMedicine() {
        // The adapter is set even when there is no data, so the list shows either the adjustments
        // or the placeholder row.
        dailyMedicineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(context);
        dailyMedicineRecyclerView.setAdapter(adapter);
        if (medicineAdjustments != null && !medicineAdjustments.isEmpty()) {
            adapter.dealData(new DailyUseItemViewItem(medicineAdjustments));
        } else {
            dealNoData(adapter);
        }
    }

    private void dealNoData(EBRecyclerViewAdapter adapter) {
        // The placeholder is one row of item_textview, whose root is cast to TextView and shows
        // the text for no treatment plan; its item type is 0.
        adapter.dealData(new RecyclerViewItem() {
            @Override
            public void bindView(Context itemContext, View itemView, Object data, int position, boolean flag, RecyclerView.Adapter itemAdapter) {
                ((TextView) itemView).setText("无治疗方案");
            }

            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public int getLayout() {
                return R.layout.item_textview;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This must be called before the view is created, or addDailyManagementFragment adds no
     * fragment.
     */
    public void setDailyManagementFragment(DailyManagementFragment dailyManagementFragment) {
        this.dailyManagementFragment = dailyManagementFragment;
    }
}
