/*
 * Pairs a province string with a list of Hospital entries through plain accessors; the list is
 * stored and returned by reference and stays null until set.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class HospitalProvice {

    private String province;
    private List<Hospital> hospitalDTOList;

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
