/*
 * Holds a share's id, title, description and media URL; being Serializable lets it be put whole
 * into an Intent or Bundle.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class ShareInfoBean implements Serializable {
    public String shareId;
    public String shareTitle;
    public String shareDescription;
    public String shareMediaUrl;
}
