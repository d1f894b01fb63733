/*
 * Pairs a String version with an EBVersion object; each has a getter and setter and there is no
 * other logic.
 */
package com.obribex.mass.ui.entity;

public class EBVersionReq {

    private String hospitalVersion;
    /**
     * Null until set; the getter returns the same object reference that was stored.
     */
    private EBVersion versionManagementDTO;

    public EBVersion getVersionManagementDTO() {
        return versionManagementDTO;
    }

    public void setVersionManagementDTO(EBVersion versionManagementDTO) {
        this.versionManagementDTO = versionManagementDTO;
    }

    public String getHospitalVersion() {
        return hospitalVersion;
    }

    public void setHospitalVersion(String hospitalVersion) {
        this.hospitalVersion = hospitalVersion;
    }
}
