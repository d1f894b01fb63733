/*
 * Serializable asthma baseline record that groups onset history, smoking history, allergy and
 * family allergy options, triggers and asthma type. saveType says which group a save submits, and
 * getAsthmaTypeStr turns asthmaType into display text.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 哮喘基础档案：病史、吸烟史、过敏史、诱因和哮喘类型。
 * 保存时 saveType 说明提交的是哪一部分
 */
public class AsthmaInitInfoVO implements Serializable {
    /**
     * 1 哮喘病史 2 吸烟史 4 哮喘类型 5 过敏史 其它 家族过敏史
     */
    public int saveType;

    public String firstInsultusTime;  //首次发作时间
    public String firstDiagnoseTime;  //首次确诊时间
    public String lastYearInsultusCount;  //近一年发作次数
    public String lastInsultusTime;  //最近一次发作时间
    public String hospitalizationCount;  //住院次数
    public String moreSymptomSeasons;  //症状较多的季节
    public List<OptionBean> moreSymptomSeasonList;  //可选的季节

    public boolean hasSmokingHistory;
    public String smokingYears;
    public String cigarettesCountPerDay;
    public boolean hasQuitSmokingHistory;
    public String quitSmokingYears;

    public List<Integer> allergyHistoryOptions;
    public String allergyHistoryRemarks;
    public List<Integer> familyAllergyHistoryOptions;
    public String familyAllergyHistoryRemarks;

    /**
     * 诱因
     */
    public List<OptionBean> targetOptionVOs;

    /**
     * 哮喘类型：1 感冒诱发 2 运动诱发 3 过敏 0 其它
     */
    public int asthmaType;

    /**
     * Maps asthmaType 1, 2 and 3 to the cold-induced, exercise-induced and allergic labels. Every
     * other value, such as the default 0 or an unexpected 7, falls to the "other" label.
     */
    public String getAsthmaTypeStr() {
        switch (asthmaType) {
            case 1:
                return "感冒诱发型";
            case 2:
                return "运动诱发型";
            case 3:
                return "过敏型";
            default:
                return "其它型";
        }
    }
}
