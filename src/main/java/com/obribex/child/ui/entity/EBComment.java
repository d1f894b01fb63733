/*
 * Holds one evaluation entry behind a plain getter and setter per field, with no checks. EBDoctor
 * keeps a list of these as its evaluations.
 */
package com.obribex.child.ui.entity;

/**
 * Description:评论list
 */
public class EBComment {

    private String content;


    /**
     * 被评价者姓名
     */
    private String nameOrMobile;

    /**
     * Kept as a String, so no date parsing or format checking happens here.
     */
    private String evaluationTime;

    /**
     * This is a primitive int, so a level that is never set reads 0 rather than null.
     */
    private int evaluationLevel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNameOrMobile() {
        return nameOrMobile;
    }

    public void setNameOrMobile(String nameOrMobile) {
        this.nameOrMobile = nameOrMobile;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public int getEvaluationLevel() {
        return evaluationLevel;
    }

    public void setEvaluationLevel(int evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

}
