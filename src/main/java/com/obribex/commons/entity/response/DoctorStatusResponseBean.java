package com.obribex.commons.entity.response;

/**
 * Where the user stands with contracting a doctor for the recovery plan.
 */
public class DoctorStatusResponseBean {

    public Integer status;
}
