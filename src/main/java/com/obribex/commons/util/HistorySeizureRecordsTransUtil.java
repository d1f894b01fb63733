package com.obribex.commons.util;

import com.obribex.commons.entity.HistorySeizureRecordBeanWrapper;
import com.obribex.commons.entity.response.HistorySeizureRecordsResponseBean;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the attack history, grouped by day, into the timeline's rows: a date title row for
 * each day, followed by a row for each of its records.
 */
public class HistorySeizureRecordsTransUtil {

    public static List<HistorySeizureRecordBeanWrapper> transRecordsToDataBean(List<HistorySeizureRecordsResponseBean> days) {
        List<HistorySeizureRecordBeanWrapper> rows = new ArrayList<>();
        if (days == null) {
            return rows;
        }
        for (HistorySeizureRecordsResponseBean day : days) {
            if (day == null) {
                continue;
            }
            rows.add(new HistorySeizureRecordBeanWrapper(day.date));
            if (day.seizureRecordsVOs != null) {
                for (SeizureRecordsResponseBean record : day.seizureRecordsVOs) {
                    rows.add(new HistorySeizureRecordBeanWrapper(record));
                }
            }
        }
        return rows;
    }
}
