/*
 * Carries morning and night estimate values, a daily variation rate and a record date, and returns
 * the date in a shorter form for display.
 */
package com.obribex.commons;

import android.text.TextUtils;

public class PefDTO {
    public int morningEstimatePEF;
    public int nightEstimatePEF;

    public float pefDailyVariationRate;

    public String recordDate; //yyyy-MM-dd格式

    /**
     * For a yyyy-MM-dd date, true returns only the two day characters (indices 8–9) and false
     * drops the first five characters, leaving MM-dd; a null or empty date is returned unchanged.
     */
    public String getRecordDate(boolean isClipDate) {
        if (!TextUtils.isEmpty(recordDate)) {
            if (isClipDate) {
                return recordDate.subSequence(8, 10).toString();
            } else {
                return recordDate.substring(5);
            }
        } else {
            return recordDate;
        }
    }
}
