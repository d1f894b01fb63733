package com.obribex.commons.entity.request;

import java.io.Serializable;

/**
 * Records or modifies a PEF measurement (Serializable: it goes into intents).
 */
public class CreateOrModifyPEFCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    public String recoveryPlanStreamFormId;
    public String asthmaPlanDailyDataId;
    public String pefId;
    // L/min
    public Integer estimatePEF;
    public String date;
    public String estimateTime;
    public String level;
    // 1：早 2：晚
    public int measureType;
}
