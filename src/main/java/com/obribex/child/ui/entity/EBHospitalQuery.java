/*
 * Holds a list of EBHospitalProvice entries and an int version through plain getters and setters
 * that do no checks.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class EBHospitalQuery {
    /**
     * Stays null until setHospitalListDTO is called, and the getter returns this same list
     * reference, so a caller's changes to it show up here.
     */
    private List<EBHospitalProvice> hospitalListDTO;
    /**
     * Defaults to 0 until a value is set.
     */
    private int version;

    public List<EBHospitalProvice> getHospitalListDTO() {
        return hospitalListDTO;
    }

    public void setHospitalListDTO(List<EBHospitalProvice> hospitalListDTO) {
        this.hospitalListDTO = hospitalListDTO;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
