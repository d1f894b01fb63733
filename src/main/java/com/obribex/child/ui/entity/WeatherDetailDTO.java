/*
 * Holds the weather detail page data: the weather text and levels, the index, temperature, air
 * quality, pressure and humidity, the two disease lists, the index trend points, and the
 * advertorial list.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.DiseaseBean;

import java.util.List;

public class WeatherDetailDTO {

    public String weather;
    public String cityName;
    public String tip;
    public String pressureLevel;
    public String yibenLevel;
    /**
     * The numeric readings are boxed Floats, so any reading that is absent stays null rather than
     * 0; unboxing a null one throws a NullPointerException.
     */
    public Float yibenIndex;
    public String humidityLevel;
    public String tempLevel;
    public Float temp;
    public Float aqi;
    public String pollutionLevel;
    /**
     * 气压
     */
    public Float pres;
    /**
     * 湿度
     */
    public Float hum;
    /**
     * Unlike the boxed readings, rank is a primitive int and defaults to 0 when it is not set.
     */
    public int rank;
    //疾病易得人群
    public List<DiseaseBean> proneDisease;
    //疾病易患人群
    public List<DiseaseBean> extremelyProneDisease;
    /**
     * 指数趋势
     */
    public List<YibenIndexTrendVO> trendList;
    /**
     * 软文列表
     */
    public List<EBAdvertorial> advertorialSearchList;

}
