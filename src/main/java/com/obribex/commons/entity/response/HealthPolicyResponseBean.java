package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * A health plan (健康计划) on offer (Serializable: it goes into intents).
 */
public class HealthPolicyResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String planId;
    public String planName;
    public String planNameContent;
    public String bgPicture;
    public Integer planDefineType;
    public String doctorServicePriceId;
    public Boolean doing;
    public Integer status;
}
