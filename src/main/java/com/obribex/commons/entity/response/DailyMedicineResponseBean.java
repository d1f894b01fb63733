package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

/**
 * The medicines to take at one time of the day.
 */
public class DailyMedicineResponseBean {

    public String medicineTokenTime;
    public List<MedicineListBean> medicineList;

    /**
     * The older records list names the medicine so.
     */
    public static class MedicineListBean extends MedicineBean {
    }
}
