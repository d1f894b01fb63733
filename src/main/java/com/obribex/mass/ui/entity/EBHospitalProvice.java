/*
 * Groups a list of EBHospital entries under one province string. The list is stored by reference,
 * so later changes to the list passed to the setter show through the getter.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class EBHospitalProvice {
    private List<EBHospital> hospitalDTOList;
    private String province;

    public List<EBHospital> getHospitalDTOList() {
        return this.hospitalDTOList;
    }

    public void setHospitalDTOList(List<EBHospital> hospitalDTOList) {
        this.hospitalDTOList = hospitalDTOList;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
