/*
 * Groups a nested EBVersion and a version string behind accessors with two more version strings
 * that are plain public fields.
 */
package com.obribex.child.ui.entity;

public class EBVersionReq {

    private EBVersion versionManagementDTO;
    private String hospitalVersion;

    /**
     * No accessor; read and written as a public field, null until set.
     */
    public String healthRecordOptionsVersion;


    public String staticResourceWhiteListVersion;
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
