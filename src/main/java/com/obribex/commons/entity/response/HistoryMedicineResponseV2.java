/*
 * A paged history of medicine takings. The hasMore flag sits beside a list of entries, each a
 * taking time with its MedicineBean list.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class HistoryMedicineResponseV2 {

    /**
     * Reads false when never set, the same as an explicit false.
     */
    public boolean hasMore;
    public List<DailyTokenPlanVOsBean> dailyTokenPlanVOs;

    public static class DailyTokenPlanVOsBean {
        public String medicineTokenTime;
        public List<MedicineBean> medicineList;
    }
}
