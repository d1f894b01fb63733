package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

/**
 * One group of today's medicines; type is the group (a header gets the group's type plus 100).
 */
public class DailyMedicineResponseBeanV2 {

    public int type;
    public List<MedicineBean> medicineList;
}
