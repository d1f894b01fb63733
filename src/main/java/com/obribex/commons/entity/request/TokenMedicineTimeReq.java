package com.obribex.commons.entity.request;

/**
 * Moves the time of day (HH:mm) a planned medicine is taken at.
 */
public class TokenMedicineTimeReq {

    public String planId;
    public String medicineTokenTime;
    public Integer type;

    public TokenMedicineTimeReq(String planId, String medicineTokenTime, Integer type) {
        this.planId = planId;
        this.medicineTokenTime = medicineTokenTime;
        this.type = type;
    }
}
