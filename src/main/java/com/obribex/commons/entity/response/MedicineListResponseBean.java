package com.obribex.commons.entity.response;

import java.util.List;

/**
 * One medicine of the medication plan with its daily takings.
 */
public class MedicineListResponseBean {

    public String medicineInfoId;
    public String medicineName;
    public String medicineFrequency;
    public Boolean noticeFlag;
    public List<MedicinePlanBean> medicineList;

    public static class MedicinePlanBean {
        public String medicineTokenTime;
        public Float medicineNum;
        public String medicineUnit;
    }
}
