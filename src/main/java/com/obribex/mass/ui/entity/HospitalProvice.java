/*
 * Groups a list of Hospital objects under one province String.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class HospitalProvice{


    /**
     * Null until set; the getter returns the stored list itself, so a caller's changes to it show
     * through.
     */
    private List<Hospital> hospitalDTOList;
    private String province;


    public List<Hospital> getHospitalDTOList() {
        return hospitalDTOList;
    }

    public void setHospitalDTOList(List<Hospital> hospitalDTOList) {
        this.hospitalDTOList = hospitalDTOList;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
