/*
 * Extends EBUserExt with doctor data: a list of EBDoctorService price entries, a list of EBComment
 * evaluations with a separately stored count, and a second set of profile fields marked as
 * specific to ask. Every member is a private field behind a plain getter and setter, and no value
 * is derived from another. getName and setName override the inherited pair. EBDoctorQuery wraps
 * one instance together with a hospital version string.
 */
package com.obribex.child.ui.entity;

import java.util.List;

/**
 * EBDoctor
 * Description:医生对象
 */
public class EBDoctor extends EBUserExt {
    /**
     * Matters only when instances are serialized. Changing it then stops older serialized forms
     * from being read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 医生id
     */
    private String doctorId;
    /**
     * Price entries for this doctor. There is no initializer, so this is null until set.
     */
    private List<EBDoctorService> priceDTOList;
    /**
     * 是否关注
     */
    private boolean attention;

    /**
     * 分佣
     */
    private String sharePercent;

    /**
     * Holds the evaluation entries. evaluationNum is stored separately and is not derived from
     * this list's size, so a list of 3 entries alongside a count of 40 is representable.
     */
    private List<EBComment> evaluationDTOList;

    /**
     * 评价的数量
     */
    private int evaluationNum;

    /**
     * 医生公告
     */
    private String notice;

    /**
     * 服务单价
     */
    private String singlePrice;


    /**
     * A float that defaults to 0.0 when unset. No range is enforced.
     */
    private float praiseRate;//好评率



    //以下字段针对ask的字段，和es项目的不一样
    private String consultationPrice;
    private String expert;
    private String province;
    private String hospitalName;
    private String deptname;
    private String mobile;
    private String introduce;
    private String title;
    private String name;
    private String clinicLevel;//所属等级，目前用于铜牌，银牌，金牌
    private String otherLevel;//擅长领域
    private boolean identify;//是否实名认证
    /**
     * Primitive, so a doctor whose code is never assigned reads 0, the no-recalculation case.
     */
    private int code;//是否需要重算服务对象价格0 不需要  1 单次服务不存在   2 过期
    /**
     * Defaults to 0.0 when absent. Any value, negative included, is accepted.
     */
    private double accountBalance;//账户余额
    private int tradingRecord;//交易记录




    public List<EBDoctorService> getPriceDTOList() {
        return priceDTOList;
    }

    public void setPriceDTOList(List<EBDoctorService> priceDTOList) {
        this.priceDTOList = priceDTOList;
    }

    /**
     * Primitive boolean, so an unset flag reads false.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getSharePercent() {
        return sharePercent;
    }

    public void setSharePercent(String sharePercent) {
        this.sharePercent = sharePercent;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }


    public int getEvaluationNum() {
        return evaluationNum;
    }

    public List<EBComment> getEvaluationDTOList() {
        return evaluationDTOList;
    }

    public void setEvaluationDTOList(List<EBComment> evaluationDTOList) {
        this.evaluationDTOList = evaluationDTOList;
    }

    public void setEvaluationNum(int evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }


    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }


    public float getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(float praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getConsultationPrice() {
        return consultationPrice;
    }

    public void setConsultationPrice(String consultationPrice) {
        this.consultationPrice = consultationPrice;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides the inherited accessor without calling super. Calls made through an EBUserExt
     * reference therefore also read this class's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Writes only this class's field; the superclass setter is never invoked.
     */
    @Override
    public void setName(String name) {
        this.name = name;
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

    public boolean isIdentify() {
        return identify;
    }

    public void setIdentify(boolean identify) {
        this.identify = identify;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getTradingRecord() {
        return tradingRecord;
    }

    public void setTradingRecord(int tradingRecord) {
        this.tradingRecord = tradingRecord;
    }
}
