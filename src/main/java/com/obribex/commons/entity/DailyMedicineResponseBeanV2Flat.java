/*
 * Turns a list of medicine groups into a flat row list, placing a header row before each group
 * that has medicines and dropping groups that are null or have no medicines. A header row takes
 * the group's type plus 100, so a group of type 2 is preceded by a header of type 102.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;

import java.util.ArrayList;
import java.util.List;

public class DailyMedicineResponseBeanV2Flat {
    // 扁平化，空类型不显示
    public static List<DailyMedicineResponseBeanV2> flat(List<DailyMedicineResponseBeanV2> list) {
        List<DailyMedicineResponseBeanV2> newList = null;
        // A null input gives null rather than an empty list, while an empty input gives an empty
        // list.
        if (list == null) {
            return null;
        }
        newList = new ArrayList<>();
        for (DailyMedicineResponseBeanV2 item : list) {
            if (item != null && item.medicineList != null && item.medicineList.size() > 0) {
                DailyMedicineResponseBeanV2 header = new DailyMedicineResponseBeanV2();
                header.type = item.type + 100;
                newList.add(header);
                // The whole group follows its header, so each kept group adds exactly two entries.
                newList.add(item);
            }
        }
        return newList;
    }

    // 扁平化，空类型不显示
    public static List<MedicineBeanWrapper> flat2Wrapper(List<DailyMedicineResponseBeanV2> list) {
        List<MedicineBeanWrapper> newList = null;
        if (list == null) {
            return null;
        }
        newList = new ArrayList<MedicineBeanWrapper>();
        for (DailyMedicineResponseBeanV2 item : list) {
            if (item != null && item.medicineList != null && item.medicineList.size() > 0) {
                MedicineBeanWrapper header = new MedicineBeanWrapper();
                // Same +100 header rule as flat, but each medicine then gets its own row, so a
                // group of three medicines adds four wrappers.
                header.type = item.type + 100;
                newList.add(header);
                for (MedicineBean bean : item.medicineList) {
                    // bean.type is unboxed with intValue(), so every medicine and its type must be
                    // non-null.
                    MedicineBeanWrapper wrapper = new MedicineBeanWrapper(bean.type.intValue());
                    wrapper.mMedicineBean = bean;
                    newList.add(wrapper);
                }
            }
        }
        return newList;
    }
}
