/*
 * Declares fixed Chinese labels for a child's symptom details: cough features, frequency and
 * duration, sputum, accompanying symptoms, triggers, temperature and fever, vomit colour, nasal
 * discharge, breathing difficulty, first onset times and notes. It also declares what an
 * implementer must supply: a String-to-String map from childrenOptions and a header title from
 * getHeaderTitle. The interface does not fix the map's order or say which keys the map must
 * contain.
 */
package com.obribex.mass.ui.listener;

import java.util.Map;

public interface ChildrenOptionInterface {
    public final static String BREAKUP_CHARACTER = "咳嗽发作特点";
    public final static String COUGH_FREQUENCY = "咳嗽频率";
    public final static String DURATION_TIME = "持续时间";
    public final static String SPUTUM = "痰液特点";
    public final static String COMPANY_SYM = "伴随症状";
    public final static String IS_WHEEZES = "有无伴随喘鸣";
    public final static String IS_SHORTNESS = "有无伴随气促";
    public final static String IS_SPUMTUM = "有无伴随咳痰";
    public final static String REASON = "诱因";
    public final static String NOW_TEMPERATURE = "目前体温";
    public final static String FEVER_CHARACTER = "发热特点";
    public final static String VOMIT_COLOR = "呕吐物颜色";
    public final static String NOSE_CHARACTER = "鼻涕性状";
    public final static String NOSE_COLOR = "鼻涕颜色";
    public final static String DYSPNEA_DURATION_TIME = "呼吸困难持续时间";
    public final static String FIRST_DIAGNOSE_TIME = " 首次确诊时间";
    public final static String FIRST_BREAKUP_TIME = "首次发作时间";
    public final static String FIRST_FEVER_TIME="首次发热时间";
    public final static String FIRST_VOMIT_TIME="首次呕吐时间";
    public final static String BACKUP_DESCRIP="备注说明";

    public Map<String, String> childrenOptions();

    public String getHeaderTitle();
}
