package com.obribex.commons.entity.response;

/**
 * The quality outpatient service (优质就医) of a doctor or team, with what the user has left of it.
 */
public class OutpatientResponse {

    public String doctorId;
    public String doctorTeamId;
    public int doctorRemainingNum;
    public int doctorTeamRemainingNum;
    public Float discountPrice;
    public String descUrl;
}
