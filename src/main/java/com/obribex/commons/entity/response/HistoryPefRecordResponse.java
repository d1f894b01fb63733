/*
 * A paged PEF history. The hasMore flag sits beside per-day entries, each holding a date, that
 * day's variation rate and its measurements.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PefMeasureDataBean;

import java.util.List;

public class HistoryPefRecordResponse {

    public boolean hasMore;
    public List<PefRecordsVOsBean> pefRecordsVOs;

    public static class PefRecordsVOsBean {
        public String date;
        // 日变异率
        public Float pefDailyVariationRate;
        public List<PefMeasureDataBean> pefMeasureDataVOList;
    }
}
