package com.obribex.commons.entity.request;

import com.obribex.commons.entity.OptionBean;

import java.io.Serializable;
import java.util.List;

/**
 * An acute attack (急性发作) with the options it can be recorded with (Serializable: it goes into
 * intents). cold and muchExercise: 1 yes, 0 no.
 */
public class SeizureDetailResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String symptomId;
    public String date;
    public String pef;
    public Integer symptomOptionSize;
    public String activityLimitSymOption;
    public String breathRateSym;
    public String emotionSymOption;
    public String disposeOption;
    public String remark;
    public int cold;
    public int muchExercise;
    public String distinguishSymptomUrl;
    public List<OptionBean> symptomOptionList;
    public List<OptionBean> nightOptionList;
    public List<OptionBean> activityLimitSymOptionList;
    public List<OptionBean> breathRateSymOptionList;
    public List<OptionBean> emotionSymOptionList;
    public List<OptionBean> disposeOptionList;
    public List<OptionBean> symptomCauseList;
    public List<OptionBean> incentiveInfoOptionList;
}
