/*
 * Request body for a telephone consultation: the patient's name, sex, age and mobile, the purpose,
 * and attached MediaDTO files, each field behind a plain getter and setter.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.MediaDTO;

import java.util.List;

/**
 * Asks a doctor for a telephone consultation.
 */
public class CreateCallReq {

    private String doctorId;
    private String userRealName;
    /**
     * Sex is free text; nothing here limits its values.
     */
    private String sex;
    /**
     * Primitive int, so an unset age goes out as 0 rather than being left out.
     */
    private int age;
    private String userMobile;
    private String consultPurpose;
    private List<MediaDTO> medias;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getConsultPurpose() {
        return consultPurpose;
    }

    public void setConsultPurpose(String consultPurpose) {
        this.consultPurpose = consultPurpose;
    }

    public List<MediaDTO> getMedias() {
        return medias;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * request.
     */
    public void setMedias(List<MediaDTO> medias) {
        this.medias = medias;
    }
}
