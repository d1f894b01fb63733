/*
 * Holds one history medical-case record as a mutable, serializable bean. Every field is public and
 * also has a plain getter and setter, so code may read or write either way and both reach the same
 * storage. Attached media are kept as a list of the nested HealthRecordMediaList pairs, and
 * picture addresses as a separate string list. The nested type is Serializable too, so a filled
 * record can be written with its media through Java serialization. toString prints every field,
 * and each media entry prints through its own toString.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 历史病历内容ResponseBean
 */

public class HistoryCaseCommand implements Serializable {

    /**
     * List of picture addresses. It starts as null, not as an empty list, until a caller assigns
     * one, so readers must check for null before iterating.
     */
    public ArrayList<String> picturesUrl;
    /**
     * 业务类型
     */
    public int businessType;
    /**
     * 业务id
     */
    public String businessTypeId;

    /**
     * 治疗结果
     */
    public String curativeEffectText;
    /**
     * 所在科室
     */
    public String deptname;
    /**
     * 疾病ID
     */
    public String diseaseId;

    /**
     * 疾病名称
     */
    public String diseaseName;

    /**
     * 处置方法
     */
    public String disposalMethodText;

    /**
     * 主治医生
     */
    public String doctorName;

    /**
     * 电子病史
     */
    public String electronicHealthRecordId;

    /**
     * Media entries for this record, each pairing a sub-type number with an address. Like the
     * other list, it is null until set.
     */
    public ArrayList<HealthRecordMediaList> healthRecordMediaList;
    /**
     * 就诊医院
     */
    public String hospitalName;

    /**
     * 病症主诉描述
     */
    public String illnessComplaintText;

    /**
     * 化验报告
     */
    public String reportCardText;

    /**
     * 本次就诊时间
     */
    public String selectTime;

    public ArrayList<String> getPicturesUrl() {
        return picturesUrl;
    }

    /**
     * Stores the caller's list reference as is, with no copy, so any later change the caller makes
     * to that list shows up in this record.
     */
    public void setPicturesUrl(ArrayList<String> picturesUrl) {
        this.picturesUrl = picturesUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getCurativeEffectText() {
        return curativeEffectText;
    }

    public void setCurativeEffectText(String curativeEffectText) {
        this.curativeEffectText = curativeEffectText;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDisposalMethodText() {
        return disposalMethodText;
    }

    public void setDisposalMethodText(String disposalMethodText) {
        this.disposalMethodText = disposalMethodText;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getElectronicHealthRecordId() {
        return electronicHealthRecordId;
    }

    public void setElectronicHealthRecordId(String electronicHealthRecordId) {
        this.electronicHealthRecordId = electronicHealthRecordId;
    }

    public ArrayList<HealthRecordMediaList> getHealthRecordMediaList() {
        return healthRecordMediaList;
    }

    /**
     * Keeps the given list reference itself. Passing null clears the media and makes toString
     * print healthRecordMediaList=null.
     */
    public void setHealthRecordMediaList(ArrayList<HealthRecordMediaList> healthRecordMediaList) {
        this.healthRecordMediaList = healthRecordMediaList;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getIllnessComplaintText() {
        return illnessComplaintText;
    }

    public void setIllnessComplaintText(String illnessComplaintText) {
        this.illnessComplaintText = illnessComplaintText;
    }

    public String getReportCardText() {
        return reportCardText;
    }

    public void setReportCardText(String reportCardText) {
        this.reportCardText = reportCardText;
    }

    public String getSelectTime() {
        return selectTime;
    }

    /**
     * The visit time is a String here, while HistoryCaseDTO keeps its selectTime as a long, so
     * moving a value between the two needs an explicit conversion.
     */
    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null field prints as
        // the word null, and list fields print through ArrayList.toString, for example
        // picturesUrl=[a, b].
        return "HistoryCaseCommand{" +
                "picturesUrl=" + picturesUrl +
                ", businessType=" + businessType +
                ", businessTypeId='" + businessTypeId + '\'' +
                ", curativeEffectText='" + curativeEffectText + '\'' +
                ", deptname='" + deptname + '\'' +
                ", diseaseId='" + diseaseId + '\'' +
                ", diseaseName='" + diseaseName + '\'' +
                ", disposalMethodText='" + disposalMethodText + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", electronicHealthRecordId='" + electronicHealthRecordId + '\'' +
                ", healthRecordMediaList=" + healthRecordMediaList +
                ", hospitalName='" + hospitalName + '\'' +
                ", illnessComplaintText='" + illnessComplaintText + '\'' +
                ", reportCardText='" + reportCardText + '\'' +
                ", selectTime='" + selectTime + '\'' +
                '}';
    }

    /**
     * One media item of a record. Its only constructor takes both values, so there is no
     * no-argument way to create it.
     */
    public static class HealthRecordMediaList implements Serializable {

        /**
         * 资源的业务子类型
         */
        public int businessSubType;
        public String originalUrl;

        public HealthRecordMediaList(int businessSubType, String originalUrl) {
            this.businessSubType = businessSubType;
            this.originalUrl = originalUrl;
        }

        public int getBusinessSubType() {
            return businessSubType;
        }

        public void setBusinessSubType(int businessSubType) {
            this.businessSubType = businessSubType;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        @Override
        public String toString() {
            // The label printed is healthRecordMediaList, which is also how each element shows
            // inside the outer toString, e.g. healthRecordMediaList{businessSubType=2,
            // originalUrl='x'}.
            return "healthRecordMediaList{" +
                    "businessSubType=" + businessSubType +
                    ", originalUrl='" + originalUrl + '\'' +
                    '}';
        }
    }
}
