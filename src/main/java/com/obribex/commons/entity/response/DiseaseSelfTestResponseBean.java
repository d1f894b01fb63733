package com.obribex.commons.entity.response;

/**
 * A self test (自测) page and how it is shared.
 */
public class DiseaseSelfTestResponseBean {

    public String examName;
    public String examIntroduce;
    public String examPicUrl;
    public String selfExamUrl;
    public String shareTitle;
    public String shareDescription;
}
