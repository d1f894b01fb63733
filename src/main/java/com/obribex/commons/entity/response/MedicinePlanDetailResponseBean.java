/*
 * Public fields with no logic. The frequency code and both day counts are boxed Integers that may
 * be null, and each planned taking sits in the MedicineBean list.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

/**
 * A medication plan as it is saved.
 */
public class MedicinePlanDetailResponseBean {

    public String medicineInfoId;
    public String medicineName;
    public String medicineHistory;
    public String planStartTime;
    public String medicineEndTime;
    /**
     * 1：每天 2：间隔 3：停药
     */
    public Integer frequencyType;
    /**
     * Both day counts are boxed and may be null; unboxing either unchecked throws
     * NullPointerException.
     */
    public Integer tokenDayNum;
    public Integer stopDayNum;
    public List<MedicineBean> medicineList;
}
