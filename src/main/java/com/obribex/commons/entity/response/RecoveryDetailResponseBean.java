/*
 * Public fields of a recovery plan's page: its id, name and type, short and full texts, background
 * picture, and the title, description and URLs used when sharing it.
 */
package com.obribex.commons.entity.response;

/**
 * A recovery plan's description page.
 */
public class RecoveryDetailResponseBean {

    public String planId;
    public String planName;
    public Integer planType;
    public String planBriefDescription;
    public String planDescription;
    public String bgPicture;
    public String shareTitle;
    public String shareDescription;
    public String shareMediaUrl;
    public String shareDetailUrl;
}
