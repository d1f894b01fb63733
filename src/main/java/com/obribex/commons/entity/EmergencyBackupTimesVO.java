/*
 * Pairs a record date string with a count. getRecordDate slices the date for display and returns
 * null or empty input unchanged.
 */
package com.obribex.commons.entity;

import android.text.TextUtils;

public class EmergencyBackupTimesVO {
    public String recordDate;
    public int times;

    public String getRecordDate(boolean isDay) {
        if (!TextUtils.isEmpty(recordDate)) {
            // For a yyyy-MM-dd value, true returns the dd part and false returns MM-dd; with true,
            // a string shorter than 10 characters throws.
            return isDay ? recordDate.subSequence(8,10).toString() : recordDate.substring(5);
        }
        return recordDate;
    }
}
