package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 一次用药（药名、剂量、服药时间、服用状态）
 */
public class MedicineBean implements Serializable {
    public String planId;
    public String medicinePlanSettingId;
    public String medicineBaseInfoId;
    public String medicineName;
    /**
     * 剂量
     */
    public Float medicineNum;
    /**
     * 剂量单位
     */
    public String medicineUnit;
    /**
     * 服药时间 HH:mm
     */
    public String medicineTokenTime;
    /**
     * 服药时段
     */
    public int medicineTokenTimeType;
    /**
     * 服用状态：1已服 2未服 3紧急用药 4其它用药；列表里的占位行用负数
     */
    public Integer type;
    /**
     * 列表分组头
     */
    public Integer headerId;
    /**
     * 适用对象：0 日常 1 紧急 -1 都可以
     */
    public int useObjType;
    /**
     * 是否提醒
     */
    public boolean noticeFlag;
    public String option;
    /**
     * 附带的数据（历史列表里放服药日期）
     */
    public Object optionalObject;
}
