package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * One recorded acute attack (Serializable: it goes into intents). The *Option fields hold the
 * names of the chosen options.
 */
public class SeizureRecordsResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String seizureId;
    public String symptomId;
    public String date;
    public String time;
    public String pef;
    public String level;
    public String symptom;
    public Integer symptomOptionSize;
    public String activityLimitSym;
    public String activityLimitSymOption;
    public String breathRateSym;
    public String breathRateSymOption;
    public String emotionSym;
    public String emotionSymOption;
    public String dispose;
    public String disposeOption;
    public String symptomCauseList;
    public String reason;
}
