package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 药品（药的总类），带上它的默认用法
 */
public class MedicineCategoryBean implements Serializable, Comparable<MedicineCategoryBean> {
    public String type;
    public String medicineBaseInfoId;
    public String medicineInfoId;
    public String medicineName;
    /**
     * 药名下面的说明文字
     */
    public String medicineNameContent;
    public String medicineUrl;
    public String medicineDetailUrl;
    /**
     * 0 普通用药，其它为特殊用药
     */
    public int medicineType;
    /**
     * 适用人群：0 儿童 1 成人 -1 都可以；聊天里 @ 某人时为 2
     */
    public int useObjType;
    public String medicineUnit;
    /**
     * 没有默认用法
     */
    public boolean isEmpty;
    public List<MedicineBean> medicineList;

    /** Ordinary medicines (medicineType 0) before special ones; equal types keep their order. */
    @Override
    public int compareTo(MedicineCategoryBean another) {
        return medicineType < another.medicineType ? -1 : (medicineType == another.medicineType ? 0 : 1);
    }
}
