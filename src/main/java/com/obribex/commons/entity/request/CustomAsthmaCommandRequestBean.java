package com.obribex.commons.entity.request;

/**
 * Orders asthma management (哮喘管理) for a service cycle from a doctor or a team.
 */
public class CustomAsthmaCommandRequestBean {

    public String doctorId;
    public String doctorTeamId;
    public String cycleId;
    public int type;
}
