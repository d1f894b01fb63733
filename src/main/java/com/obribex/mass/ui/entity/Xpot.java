/*
 * Holds form, medicine and plan ids, a taking time, and a list of medicine entries with amount,
 * unit, name and type.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class Xpot {
    /**
     * recoveryPlanStreamFormId
     * medicineInfoId
     * medicineTokenTime
     */
    public String nrecoveryPlanStreamFormId;
    public String medicineInfoId;
    public String planId;
    public String medicineTokenTime;
    public List<MedicineListBean> medicineList;

    /**
     * A static nested class, so entries can be created without any outer instance.
     */
    public static class MedicineListBean {
        /**
         * Float allows fractional amounts such as 0.5 and is null when unset.
         */
        public Float medicineNum;
        public String medicineUnit;
        public String medicineTokenTime;
        public String planId;
        public String medicineName;
        public int type;
    }
}
