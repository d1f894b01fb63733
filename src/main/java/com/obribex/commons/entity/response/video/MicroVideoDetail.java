package com.obribex.commons.entity.response.video;

/**
 * A micro class (微课) video's detail.
 */
public class MicroVideoDetail {
    public String infoListId;
    public String title;
    public String coverUrl;
    public String videoUrl;
    public String introduction;
    public String doctorId;
    public String doctorName;
    public int readNum;
    /**
     * 价格，0 为免费
     */
    public Float servicePrice;
    /**
     * 已购买
     */
    public boolean bought;
}
