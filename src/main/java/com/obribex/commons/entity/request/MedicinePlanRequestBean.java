/*
 * Ties a medicine, its start and end times and its frequency to a recovery plan form, with a
 * MedicineBean list for the doses.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

/**
 * Creates or modifies a medication plan.
 */
public class MedicinePlanRequestBean {

    public String recoveryPlanStreamFormId;
    public String medicineInfoId;
    public String medicineBaseInfoId;
    public String medicineName;
    public String medicineHistory;
    public String planStartTime;
    public String medicineEndTime;
    /**
     * 1：每天 2：间隔 3：停药
     */
    public Integer frequencyType;
    /**
     * Boxed Integer, so it can be left null when not set.
     */
    public Integer tokenDayNum;
    public Integer stopDayNum;
    public List<MedicineBean> medicineList;
}
