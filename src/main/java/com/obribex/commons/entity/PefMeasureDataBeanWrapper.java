/*
 * A flattened PEF history row, either a date header or a measurement, marked by type.
 */
package com.obribex.commons.entity;

/**
 * 拆平后的 PEF 历史列表中的一行：日期头或者一次测量
 */
public class PefMeasureDataBeanWrapper {
    public int type;
    public PefMeasureDataBean mPefMeasureDataBean;
}
