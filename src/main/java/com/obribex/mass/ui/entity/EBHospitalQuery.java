/*
 * Wraps a list of per-province hospital groups together with an int version number. The version
 * reads 0 until it is set, and the list is null until setHospitalListDTO is called.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class EBHospitalQuery {
    private List<EBHospitalProvice> hospitalListDTO;
    private int version;

    public List<EBHospitalProvice> getHospitalListDTO() {
        return this.hospitalListDTO;
    }

    public void setHospitalListDTO(List<EBHospitalProvice> hospitalListDTO) {
        this.hospitalListDTO = hospitalListDTO;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
