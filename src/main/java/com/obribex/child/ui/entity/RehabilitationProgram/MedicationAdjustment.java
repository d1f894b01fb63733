/*
 * Describes how one medicine's dosing changes within a rehabilitation plan; every field is public
 * except the bean list. Because it is Serializable, it can only be written out whole if that list
 * and its MedicineBean items are serializable too.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

import com.obribex.commons.entity.MedicineBean;

import java.io.Serializable;
import java.util.List;

/**
 * 康复方案中一种药的用法调整
 */
public class MedicationAdjustment implements Serializable {
    public String medicineName;
    /**
     * 服药频率：每天、隔天、吃几天停几天
     */
    public int frequencyType;
    public int tokenDayNum;
    public int stopDayNum;
    private List<MedicineBean> medicineList;

    public List<MedicineBean> getMedicineList() {
        return medicineList;
    }

    public void setMedicineList(List<MedicineBean> medicineList) {
        this.medicineList = medicineList;
    }
}
