/*
 * Groups a province string with its list of EBHospital entries through plain accessors. The list
 * is null until set.
 */
package com.obribex.child.ui.entity;

import java.util.List;

/**
 * EBHospitalProvice
 * Description:医院的省级关联
 */
public class EBHospitalProvice {

    private List<EBHospital> hospitalDTOList;
    private String province;

    public List<EBHospital> getHospitalDTOList() {
        return hospitalDTOList;
    }

    public void setHospitalDTOList(List<EBHospital> hospitalDTOList) {
        this.hospitalDTOList = hospitalDTOList;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
