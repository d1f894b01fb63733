/*
 * Collects the chart sections of a weekly report into row objects for the list. getList clears a
 * shared list, stores the given click listener on each chart field that is not null, and appends
 * that field. The two private addList overloads differ only in the base type they accept, and the
 * compiler picks one from each field's declared type.
 */
package com.obribex.child.ui.entity.healthdata.week;

import com.obribex.child.ui.activity.HealthDataActivity;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.chart.ColdVO;
import com.obribex.child.ui.entity.healthdata.chart.IncentiveInfoWeekReportVO;
import com.obribex.child.ui.entity.healthdata.chart.MuchExerciseVO;
import com.obribex.child.ui.entity.healthdata.chart.PefVO;
import com.obribex.child.ui.entity.healthdata.chart.TokenMedicineWeekReportVO;

import java.util.ArrayList;
import java.util.List;

public class ChartList {
    public PefVO pefIndex;
    public IncentiveInfoWeekReportVO incentiveInfoWeekReport;
    public MuchExerciseVO muchExercise;
    public ColdVO cold;

    /**
     * The same instance is returned on every call, so a caller still holding an earlier result
     * sees it cleared and refilled.
     */
    List<SymptomBase> list = new ArrayList<>();

    public TokenMedicineWeekReportVO tokenMedicineWeekReport;

    /**
     * Rows appear in the order below, and null fields are skipped. The list field is kept across
     * calls and refilled on each one.
     */
    public List<SymptomBase> getList(HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        list.clear();
        // Example: with only pefIndex and cold set, the result holds those two in that order, each
        // carrying the new listener, which replaces any listener set earlier.
        if (pefIndex != null) addList(pefIndex, chartOnClickListener);
        if (incentiveInfoWeekReport != null) addList(incentiveInfoWeekReport, chartOnClickListener);
        if (muchExercise != null) addList(muchExercise, chartOnClickListener);
        if (cold != null) addList(cold, chartOnClickListener);
        if (tokenMedicineWeekReport != null)
            addList(tokenMedicineWeekReport, chartOnClickListener);
        return list;
    }

    private void addList(ChartBase chartBase, HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        if (chartBase != null) {
            chartBase.setChartOnClickListener(chartOnClickListener);
            list.add(chartBase);
        }
    }

    private void addList(ChartBarBase chartBase, HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        if (chartBase != null) {
            chartBase.setChartOnClickListener(chartOnClickListener);
            list.add(chartBase);
        }
    }
}
