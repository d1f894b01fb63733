/*
 * One row of a flattened medicine list: a header row sets only type, and a medicine row also sets
 * mMedicineBean.
 */
package com.obribex.commons.entity;

/**
 * 扁平化后的用药列表中的一行：分组头（只有 type）或者一次用药
 */
public class MedicineBeanWrapper {
    public int type;
    public MedicineBean mMedicineBean;

    public MedicineBeanWrapper() {
    }

    public MedicineBeanWrapper(int type) {
        this.type = type;
    }
}
