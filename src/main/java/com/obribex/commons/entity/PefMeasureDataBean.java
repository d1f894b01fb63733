package com.obribex.commons.entity;

/**
 * 一次 PEF 测量
 */
public class PefMeasureDataBean {
    public String pefId;
    /**
     * 测量时间
     */
    public String date;
    /**
     * PEF 值（L/min）
     */
    public Integer estimatePEF;
    /**
     * 分级（文字）
     */
    public String level;
    /**
     * 列表分组头
     */
    public Integer headerId;
    /**
     * 分组的日期（历史列表拆平时填入）
     */
    public String optionalObject1;
    /**
     * 分组当天的日变异率（历史列表拆平时填入）
     */
    public Float optionalObject2;
}
