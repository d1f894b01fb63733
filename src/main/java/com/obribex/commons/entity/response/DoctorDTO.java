/*
 * Mixes two styles: a block of public fields read and written directly, and a block of private
 * fields reached only through getters and setters, with boolean getters named isX. Nothing links
 * doctorName to name, so each holds whatever was last assigned to it. Because the class is
 * Serializable, every field value, lists and their elements included, must itself be serializable
 * for the whole object to be written.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor as lists, searches and detail pages hand it on (Serializable: it goes into intents).
 */
public class DoctorDTO implements Serializable {

    /**
     * Fixed at 1 so that a serialized form stays readable while the class shape is compatible;
     * changing it makes older serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Public fields with no accessors, so callers set and read them directly; strings start null
     * and drType starts at 0.
     */
    public String doctorName;
    public int drType;
    public String recoveryPlanStreamFormId;
    public String doingRecoveryPlanId;
    public String extraMedicineId;
    public String userActionId;
    public String taskId;

    /**
     * Private fields below are reached only through the accessor pairs that follow; each getter
     * returns the field as stored, with no defaulting or conversion.
     */
    private String id;
    private String name;
    private String headUrl;
    private String photoUrl;
    private String vcrUrl;
    private String hospitalName;
    private String deptname;
    private String clinicLevel;
    private String otherLevel;
    private String keyWord;
    private String drLabel;
    private String expert;
    private String introduce;
    private String notice;
    /**
     * Primitive values: praiseRate reads 0.0 and evaluationNum reads 0 when never set, which
     * cannot be told apart from a real zero.
     */
    private float praiseRate;
    private int evaluationNum;
    /**
     * Primitive flags that read false until set; each is exposed through an isX getter rather than
     * getX.
     */
    private boolean attention;
    private boolean payOfflineService;
    private boolean payPlusService;
    private boolean payPackageService;
    private boolean payMemberService;
    private boolean openInquiry;
    /**
     * Serializing this object succeeds only if the runtime List instance and every element are
     * serializable; EvaluationDTOList is.
     */
    private List<EvaluationDTOList> evaluationDTOList;
    private List<ServicePriceDTO> priceDTOList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVcrUrl() {
        return vcrUrl;
    }

    public void setVcrUrl(String vcrUrl) {
        this.vcrUrl = vcrUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getClinicLevel() {
        return clinicLevel;
    }

    public void setClinicLevel(String clinicLevel) {
        this.clinicLevel = clinicLevel;
    }

    public String getOtherLevel() {
        return otherLevel;
    }

    public void setOtherLevel(String otherLevel) {
        this.otherLevel = otherLevel;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDrLabel() {
        return drLabel;
    }

    public void setDrLabel(String drLabel) {
        this.drLabel = drLabel;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public float getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(float praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getEvaluationNum() {
        return evaluationNum;
    }

    public void setEvaluationNum(int evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    /**
     * Boolean getters use the is prefix, so bean-style property lookup sees this as the property
     * attention.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isPayOfflineService() {
        return payOfflineService;
    }

    public void setPayOfflineService(boolean payOfflineService) {
        this.payOfflineService = payOfflineService;
    }

    public boolean isPayPlusService() {
        return payPlusService;
    }

    public void setPayPlusService(boolean payPlusService) {
        this.payPlusService = payPlusService;
    }

    public boolean isPayPackageService() {
        return payPackageService;
    }

    public void setPayPackageService(boolean payPackageService) {
        this.payPackageService = payPackageService;
    }

    public boolean isPayMemberService() {
        return payMemberService;
    }

    public void setPayMemberService(boolean payMemberService) {
        this.payMemberService = payMemberService;
    }

    public boolean isOpenInquiry() {
        return openInquiry;
    }

    public void setOpenInquiry(boolean openInquiry) {
        this.openInquiry = openInquiry;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object; null if never set.
     */
    public List<EvaluationDTOList> getEvaluationDTOList() {
        return evaluationDTOList;
    }

    public void setEvaluationDTOList(List<EvaluationDTOList> evaluationDTOList) {
        this.evaluationDTOList = evaluationDTOList;
    }

    /**
     * Same as the evaluation list: the held list is returned as is and may be null.
     */
    public List<ServicePriceDTO> getPriceDTOList() {
        return priceDTOList;
    }

    public void setPriceDTOList(List<ServicePriceDTO> priceDTOList) {
        this.priceDTOList = priceDTOList;
    }
}
