/*
 * A consultation picture with a name, an int type, an uploaded URL and a local path. Both
 * locations sit in separate fields, so clearing localhostUrl leaves originalUrl as it was. The
 * type reads 0 when unset.
 */
package com.obribex.child.ui.entity;

/**
 * 问诊中上传的一张图片；提交前清掉本地路径，只把上传后的地址发给服务器
 */
public class InquiryPictureDTO {
    private String name;
    private int type;
    private String originalUrl;
    private String localhostUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getLocalhostUrl() {
        return localhostUrl;
    }

    public void setLocalhostUrl(String localhostUrl) {
        this.localhostUrl = localhostUrl;
    }
}
