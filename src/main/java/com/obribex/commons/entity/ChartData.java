package com.obribex.commons.entity;

/**
 * 周报图表中一天的数据
 */
public class ChartData {
    /**
     * yyyy-MM-dd
     */
    public String date;
    /**
     * 当天的值（PEF 图中为最低值），没有记录时为空
     */
    public String value;
    /**
     * 当天的最高值
     */
    public int maxValue;
    /**
     * PEF 日变异率（小数），没有时为 null
     */
    public Float pefDailyVariationRate;
}
