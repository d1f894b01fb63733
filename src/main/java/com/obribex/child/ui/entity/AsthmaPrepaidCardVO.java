/*
 * Plain holder for a card's id, the doctor's id, name, type and department, the clinic level, and
 * the hospital's name, province, city and level. The two public fields planName and recoveryPlanId
 * have no accessors and are read and written directly.
 */
package com.obribex.child.ui.entity;

/**
 * 哮喘预付卡信息的实体
 */
public class AsthmaPrepaidCardVO {
    String asthmaPrepaidCardId;
    String clinicLevel;
    String deptName;
    String doctorId;
    String doctorName;
    /**
     * Stored as Integer, so it is null until set and getDrType can return null. The setter takes
     * an int, so once a value is stored it cannot be set back to null.
     */
    Integer drType;
    String hosCity;
    /**
     * Primitive int, so an unset hospital level reads as 0 rather than null.
     */
    int hosLevel;
    String hosName;
    String hosProvince;
    public String planName;
    public String recoveryPlanId;

    public String getAsthmaPrepaidCardId() {
        return asthmaPrepaidCardId;
    }

    public void setAsthmaPrepaidCardId(String asthmaPrepaidCardId) {
        this.asthmaPrepaidCardId = asthmaPrepaidCardId;
    }

    public String getClinicLevel() {
        return clinicLevel;
    }

    public void setClinicLevel(String clinicLevel) {
        this.clinicLevel = clinicLevel;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public Integer getDrType() {
        return drType;
    }

    public void setDrType(int drType) {
        this.drType = drType;
    }

    public String getHosCity() {
        return hosCity;
    }

    public void setHosCity(String hosCity) {
        this.hosCity = hosCity;
    }

    public int getHosLevel() {
        return hosLevel;
    }

    public void setHosLevel(int hosLevel) {
        this.hosLevel = hosLevel;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosProvince() {
        return hosProvince;
    }

    public void setHosProvince(String hosProvince) {
        this.hosProvince = hosProvince;
    }
}
