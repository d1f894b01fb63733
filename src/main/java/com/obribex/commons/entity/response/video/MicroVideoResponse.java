package com.obribex.commons.entity.response.video;

/**
 * A micro class (微课) video of the video list.
 */
public class MicroVideoResponse {
    public String infoListId;
    public String title;
    public String coverUrl;
    public String doctorName;
    /**
     * 阅读数
     */
    public int readNum;
    /**
     * 价格，0 为免费
     */
    public Double servicePrice;
}
