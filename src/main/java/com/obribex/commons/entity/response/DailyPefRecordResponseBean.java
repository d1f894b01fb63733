package com.obribex.commons.entity.response;

import java.util.List;

/**
 * Today's PEF: the figures of the day and its measurements.
 */
public class DailyPefRecordResponseBean {

    public Integer estimatePEF;
    public Integer bestPEF;
    public Integer lastData;
    public Integer normalRange;
    // 日变异率, a fraction
    public Double pefDailyVariationRate;
    public String tip;
    public List<ValueBean> value;

    public static class ValueBean {
        public String pefId;
        public String date;
        public String level;
        public Integer estimatePEF;
        // 1：早 2：晚
        public int measureType;
    }
}
