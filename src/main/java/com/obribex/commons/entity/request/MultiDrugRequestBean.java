package com.obribex.commons.entity.request;

/**
 * One extra taking of a medicine (type 3：紧急 4：其他).
 */
public class MultiDrugRequestBean {

    public String recoveryPlanStreamFormId;
    public String asthmaPlanDailyDataId;
    public String medicineName;
    public Float medicineNum;
    public String medicineUnit;
    public String medicineTokenDate;
    public String medicineTokenTime;
    public String reason;
    public Integer type;
}
