/*
 * Bundles what a health plan purchase request carries: the doctor, recovery details and policy
 * details, plus type, source, doctor type, doing flag, plan type and card number. Because the
 * class is Serializable, every non-transient referenced object must also be serializable for an
 * instance to be written.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;

import java.io.Serializable;

public class HealthPlanPurchaseReqBean implements Serializable {
    public DoctorRefactorBean mDoctorDTO;
    public RecoveryDetailResponseBean mRecoveryDetailResponseBean;
    /**
     * Starts null, so callers must check before unboxing.
     */
    public Integer mType = null;
    public Integer mSource;

    /**
     * Source codes start at 100 and step by one: DOCTOR is 100, CARD is 101 and HEALTH is 102.
     */
    public static final int SOURCE_FROM_DOCTOR = 100;
    public static final int SOURCE_FROM_CARD = SOURCE_FROM_DOCTOR + 1;
    public static final int SOURCE_FROM_HEALTH = SOURCE_FROM_DOCTOR + 2;

    public Integer mDrType;
    public Boolean mIsDoing = false;

    public Integer planDefineType = null; // 健康方案类型

    public String cardSerialNumber = null;

    public HealthPolicyResponseBean mHealthPolicyResponseBean;
}
