/*
 * Holds one medicine reminder: its medicine info id, reminder time, plan and recovery plan form
 * ids, and the list of medicines to take. Each entry in that list repeats its own plan id and
 * reminder time beside its name, type, dose and unit.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class Xpot {

    /**
     * 用药主键
     */
    public String medicineInfoId;
    /**
     * 提醒时间
     */
    public String medicineTokenTime;

    public String nrecoveryPlanStreamFormId;
    public List<MedicineListBean> medicineList;
    public String planId;


    /**
     * 药品剂量、名称
     */
    public static class MedicineListBean {
        public String medicineName;
        public String planId;
        public int type;
        public String medicineTokenTime;
        /**
         * The dose is a boxed Float, as in DrugSettings, so a missing dose is null.
         */
        public Float medicineNum;
        public String medicineUnit;
    }
}
