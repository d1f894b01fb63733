/*
 * Holds an inquiry reminder's data, mixing public fields with package-private ones and one private
 * one. Fields with no modifier are reachable outside this package only through their getters and
 * setters. The public counts, price and status values have no accessors and are read directly.
 * noticeStatus is private, so its accessors are the only way to reach it.
 */
package com.obribex.commons.entity;

import java.util.List;

/**
 * 问诊提醒
 */

public class InquiryRecordDTO {

    public int inquiryRemainNum;

    /**
     * A list of PushMsg entries that this class never initializes. It stays null until set through
     * setRecordDetailList or by code in the same package.
     */
    List<PushMsg> recordDetailList;

    /**
     * 问诊费用
     */
    public float inquiryPrice;

    public int serviceNum;
    /**
     * 问诊有效时间（剩余天数）
     */
    int surplusTime;
    /**
     * 随访计划的天数
     */
    int surplusTimes;
    /**
     * 提醒类型
     */
    private int noticeStatus;
    /**
     * 首诊的Id
     */
    String inquiryStreamFormId;

    /**
     * createTime is kept as a String, so any date parsing is left to the caller.
     */
    String createTime;
    String backup;
    /**
     * 问诊状态
     */
    int formStatus;

    String subsequent;

    /**
     * 随访文件夹id
     */
    String recoveryPlanStreamFormId;

    /**
     * 状态
     */
    public int friendsCircleDoingStatus;

    /**
     * 是否开通服务
     */
    public int friendsCircleServiceOpenStatus;

    public List<PushMsg> getRecordDetailList() {
        return recordDetailList;
    }

    public void setRecordDetailList(List<PushMsg> recordDetailList) {
        this.recordDetailList = recordDetailList;
    }

    public String getSubsequent() {
        return subsequent;
    }

    public void setSubsequent(String subsequent) {
        this.subsequent = subsequent;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    /**
     * surplusTimes and surplusTime are separate ints with separate accessors and differ only in
     * the trailing s, so pick the right pair carefully.
     */
    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(int formStatus) {
        this.formStatus = formStatus;
    }

    public String getInquiryStreamFormId() {
        return inquiryStreamFormId;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }

}
