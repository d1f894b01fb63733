package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * What the recovery (health plan) pages read of a doctor; DoctorDetail carries it too.
 */
public class DoctorRecoveryDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String doctorName;
    public String headUrl;
    public String hospitalName;
    public String introduce;
    public Boolean isOpenAsthmaService;
    // 2：服务中
    public int doingAsthmaServiceType;
}
