package com.obribex.commons.entity.request;

/**
 * Orders a rehabilitation service of a doctor or of a team.
 */
public class RehabilitationOrderRequest {

    public String doctorId;
    public String doctorTeamId;
    public Integer serviceClass;

    public RehabilitationOrderRequest(String doctorId, String doctorTeamId, Integer serviceClass) {
        this.doctorId = doctorId;
        this.doctorTeamId = doctorTeamId;
        this.serviceClass = serviceClass;
    }
}
