/*
 * Header row of the weekly health report, holding the plan name, control level, first day of the
 * week, and the ids and flags used to step between weeks and recovery plan forms. createView
 * inflates the header layout, and bindView passes this object to HealthWeekLayoutHeader. The
 * SwitchWeek callback stored here receives the back, next and plan-switch requests. It has no name
 * or icon.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayoutHeader;
import com.obribex.child.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

import java.util.Date;

/**
 * Content:健康数据
 */
public class HeaderDTO extends SymptomBase {

    /**
     * Public ids of the neighbouring plan forms; they have no accessors, so other code reads and
     * writes these fields directly, and each stays null until assigned.
     */
    public String preRecoveryPlanStreamFormId;

    public String nextRecoveryPlanStreamFormId;

    private UserRecoveryWeekReportVO userRecoveryWeekReportVO;

    /**
     * Both flags are false until their setters are called.
     */
    private boolean firstRecoveryPlanStreamForm;
    private boolean lastRecoveryPlanStreamForm;

    private SwitchWeek switchWeek;
    private String planName;

    //控制力度 -1 无数据 0 控制 1 部分控制 2 未控制
    private int controlLevel = -1;

    /**
     * Both dates stay null until set.
     */
    private Date firstDayOfWeek;
    private Date nextRecoveryPlanStreamFormFirstDay;



    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        HeaderDTO headerDTO = (HeaderDTO) data;
        ((HealthWeekLayoutHeader) view).setData(headerDTO);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_week_data_header, viewGroup, false);
        return view;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Maps the stored int code to display text: -1, the default, gives an empty string, 0 and 1
     * give their own labels, and any other value, not just 2, falls to the default label. Example:
     * after setControlLevel(1) this returns the partial-control label with a newline between its
     * two halves, so it shows on two lines.
     */
    public String getControlLevel() {
        String level;
        switch (controlLevel) {
            case -1:
                level = "";
                break;
            case 0:
                level = "控制";
                break;
            case 1:
                level = "部分\n控制";
                break;
            default:
                level = "未控制";
        }
        return level;
    }

    public SwitchWeek getSwitchWeek() {
        return switchWeek;
    }

    public void setSwitchWeek(SwitchWeek switchWeek) {
        this.switchWeek = switchWeek;
    }

    /**
     * backWeek and nextWeek get a date from the caller; switchRecovery also takes the id of the
     * plan form to show.
     */
    public interface SwitchWeek {
        void backWeek(Date nowDate);

        void nextWeek(Date nowDate);

        /**
         * 切换到具体的某一个计划 周报
         * @param planStreamId
         * @param nowDate
         */
        void switchRecovery(String planStreamId, Date nowDate);

    }

    public Date getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(Date firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }


    /**
     * Takes the raw int code, while getControlLevel returns the mapped text, so the int has no
     * getter.
     */
    public void setControlLevel(int controlLevel) {
        this.controlLevel = controlLevel;
    }

    public boolean isFirstRecoveryPlanStreamForm() {
        return firstRecoveryPlanStreamForm;
    }

    public void setFirstRecoveryPlanStreamForm(boolean firstRecoveryPlanStreamForm) {
        this.firstRecoveryPlanStreamForm = firstRecoveryPlanStreamForm;
    }


    public boolean isLastRecoveryPlanStreamForm() {
        return lastRecoveryPlanStreamForm;
    }

    public void setLastRecoveryPlanStreamForm(boolean lastRecoveryPlanStreamForm) {
        this.lastRecoveryPlanStreamForm = lastRecoveryPlanStreamForm;
    }

    public Date getNextRecoveryPlanStreamFormFirstDay() {
        return nextRecoveryPlanStreamFormFirstDay;
    }

    public void setNextRecoveryPlanStreamFormFirstDay(Date nextRecoveryPlanStreamFormFirstDay) {
        this.nextRecoveryPlanStreamFormFirstDay = nextRecoveryPlanStreamFormFirstDay;
    }
}
