/*
 * One instance is a single evaluation despite the list-like name. It is a private-field bean with
 * accessors, Serializable with a fixed UID because DoctorDTO holds a list of these and is
 * serialized whole.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * One user evaluation of a doctor.
 */
public class EvaluationDTOList implements Serializable {

    /**
     * Fixed so serialized copies stay readable while the fields keep a compatible shape.
     */
    private static final long serialVersionUID = 1L;

    private String nameOrMobile;
    private String headUrl;
    /**
     * The time stays a String; nothing here parses or formats it.
     */
    private String evaluationTime;
    private String content;

    public String getNameOrMobile() {
        return nameOrMobile;
    }

    public void setNameOrMobile(String nameOrMobile) {
        this.nameOrMobile = nameOrMobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
