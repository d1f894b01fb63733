/*
 * Holds one week's report of a recovery plan: the week number out of totalWeek, the plan name, a
 * control level, chart and symptom data, and doctor feedback, all as public fields.
 */
package com.obribex.mass.ui.entity.healthdata;

import com.obribex.mass.ui.entity.healthdata.item.FeedBack;
import com.obribex.mass.ui.entity.healthdata.week.ChartList;
import com.obribex.mass.ui.entity.healthdata.week.SymptomList;

public class UserRecoveryWeekReportVO {
    public int totalWeek;
    public String planName;
    public int week;
    /**
     * -1 marks a level that was never assigned, distinct from a real level of 0.
     */
    public int controlLevel = -1;//控制等级
    public ChartList chartList;
    public SymptomList symptomList;
    public FeedBack feedBack;
}
