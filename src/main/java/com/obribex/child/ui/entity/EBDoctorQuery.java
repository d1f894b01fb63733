/*
 * Pairs one EBDoctor with a hospital version string. Both are plain fields behind accessors, and
 * either may be null when unset.
 */
package com.obribex.child.ui.entity;

public class EBDoctorQuery {
    private EBDoctor doctorDTO;

    private String hospitalVersion;

    public EBDoctor getDoctorDTO() {
        return doctorDTO;
    }

    public void setDoctorDTO(EBDoctor doctorDTO) {
        this.doctorDTO = doctorDTO;
    }

    public String getHospitalVersion() {
        return hospitalVersion;
    }

    public void setHospitalVersion(String hospitalVersion) {
        this.hospitalVersion = hospitalVersion;
    }
}
