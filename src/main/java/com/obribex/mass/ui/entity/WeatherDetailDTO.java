/*
 * Public fields carry a weather reading, levels and ranking for a city, lists of diseases,
 * recommended articles and index trend points. Boxed Integer readings can be null, while rank is a
 * plain int that defaults to 0.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.response.DiseaseBean;

import java.util.List;

public class WeatherDetailDTO {
    /**
     * 天气
     */
    public String weather;
    /**
     * 气温(摄氏度)
     */
    public Integer temp;
    /**
     * 湿度(%)
     */
    public Integer hum;
    /**
     * 气压(hPa)
     */
    public Integer pres;
    /**
     * 空气质量指数
     */
    public Integer aqi;
    /**
     * 易本指数
     */
    public Integer yibenIndex;
    /**
     * 易病提示
     */
    public String tip;
    /**
     * 环境温度(摄氏度)
     */
    public String tempLevel;
    /**
     * 空气湿度
     */
    public String humidityLevel;
    /**
     * 环境大气压
     */
    public String pressureLevel;
    /**
     * 污染程度
     */
    public String pollutionLevel;
    /**
     * 易本等级
     */
    public String yibenLevel;
    /**
     * 易本排名
     */
    public int rank;
    /**
     * 所属城市名称
     */
    public String cityName;
    /**
     * 易病预误
     */
    public List<DiseaseBean> extremelyProneDisease;
    /**
     * 季节性易患病
     */
    public List<DiseaseBean> proneDisease;
    /**
     * 推荐资讯
     */
    public List<EBAdvertorial> advertorialSearchList;
    /**
     * 易本指数趋势列表
     */
    public List<YibenIndexTrendVO> trendList;
}
