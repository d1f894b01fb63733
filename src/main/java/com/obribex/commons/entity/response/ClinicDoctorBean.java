package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * A doctor who offers a free clinic (义诊) (Serializable: it goes into intents).
 */
public class ClinicDoctorBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String doctorId;
    public String doctorName;
    public String doctorHeadUrl;
    public String clinicLevel;
    public String hospitalName;
    // 擅长, parts joined with "&&"
    public String keyword;
    public String drLabel;
    public int drType;
    // 剩余名额
    public Integer remainderNum;
    public Double price;
}
