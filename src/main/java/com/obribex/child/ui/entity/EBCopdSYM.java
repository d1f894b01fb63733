/*
 * Groups eight symptom answers for the questionnaire named in the class doc. Each answer is a
 * String behind a plain accessor pair with no validation, and any field left unset reads null.
 */
package com.obribex.child.ui.entity;

/**
 * Description:肺心病(quesCopdSYM)
 */
public class EBCopdSYM {
    /**
     * All eight fields follow one rule: they hold free String values. What each answer means is
     * decided by whoever fills and reads the object, not by this class.
     */
    private String coughExpectoration;// 咳嗽、咳痰、气喘
    private String hemoptysis;// 咯血、痰中带血
    private String chestPain;// 胸痛
    private String chestTightness;// 胸闷、憋气
    private String fever;// 发热
    private String behaviorAbnormal;// 行为异常
    private String lowerLimbEdema;// 下肢水肿
    private String headacheDizzy;// 头晕、头痛

    /**
     * The accessors are in alphabetical order rather than field order. Each one maps one-to-one to
     * the field of the same name and adds no logic.
     */
    public String getBehaviorAbnormal() {
        return behaviorAbnormal;
    }

    public void setBehaviorAbnormal(String behaviorAbnormal) {
        this.behaviorAbnormal = behaviorAbnormal;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChestTightness() {
        return chestTightness;
    }

    public void setChestTightness(String chestTightness) {
        this.chestTightness = chestTightness;
    }

    public String getCoughExpectoration() {
        return coughExpectoration;
    }

    public void setCoughExpectoration(String coughExpectoration) {
        this.coughExpectoration = coughExpectoration;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getHeadacheDizzy() {
        return headacheDizzy;
    }

    public void setHeadacheDizzy(String headacheDizzy) {
        this.headacheDizzy = headacheDizzy;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getLowerLimbEdema() {
        return lowerLimbEdema;
    }

    public void setLowerLimbEdema(String lowerLimbEdema) {
        this.lowerLimbEdema = lowerLimbEdema;
    }
}
