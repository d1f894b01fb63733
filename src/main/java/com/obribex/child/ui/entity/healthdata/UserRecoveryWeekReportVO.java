/*
 * Public-field holder for one week's report in a recovery plan: doctor feedback, per-symptom
 * statistics, symptom and chart lists, the week's first day, and ids plus first/last flags that
 * place this form among the previous and next ones.
 */
package com.obribex.child.ui.entity.healthdata;

import com.obribex.child.ui.entity.healthdata.daily.SymptomForStatisticsVO;
import com.obribex.child.ui.entity.healthdata.item.FeedBack;
import com.obribex.child.ui.entity.healthdata.week.ChartList;
import com.obribex.child.ui.entity.healthdata.week.SymptomList;

import java.util.Date;
import java.util.List;

public class UserRecoveryWeekReportVO {
    public FeedBack feedBack;
    public List<SymptomForStatisticsVO> symptomForStatisticsList;
    public String recoveryPlanStreamFormId;
    public String nextRecoveryPlanStreamFormId;
    public String preRecoveryPlanStreamFormId;
    public Date nextRecoveryPlanStreamFormFirstDay;
    /**
     * Starts at -1 rather than 0 when not assigned.
     */
    public int controlLevel=-1;

    public Date firstDayOfWeek;
    public String planName;
    public SymptomList symptomList;
    public boolean firstRecoveryPlanStreamForm;
    public boolean lastRecoveryPlanStreamForm;
    public ChartList chartList;

    public UserRecoveryWeekReportVO(){}

}
