/*
 * Bundles three ids set by the constructor. planId stays null and mIsFirst stays false unless they
 * are set afterward.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class MedicineArgBean implements Serializable {
    /**
     * The argument order differs from the field order and all three are Strings, so a swapped
     * argument still compiles.
     */
    public MedicineArgBean(String recoveryPlanStreamFormId, String dailyPlanDataId, String medicineInfoId) {
        mMedicineInfoId = medicineInfoId;
        mDailyPlanDataId = dailyPlanDataId;
        mRecoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }

    public String mMedicineInfoId;
    public String mDailyPlanDataId;
    public String mRecoveryPlanStreamFormId;

    public String planId;
    public boolean mIsFirst=false;
}
